package org.zenvevex.profile.api.model.request;

import org.zenvevex.profile.api.model.Gender;

/**
 * Profile fields sent when the player saves the edit screen; a null field is left out of the
 * JSON body.
 */
public class EditProfileRequestModel {
    public String firstName;
    public String lastName;
    public String nickName;
    public String mobileNumber;
    public String email;
    public String bio;
    public String birthDate;
    public Gender gender;

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }
}
