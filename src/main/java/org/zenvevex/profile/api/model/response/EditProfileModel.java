package org.zenvevex.profile.api.model.response;

import org.zenvevex.profile.api.model.Gender;

/**
 * The player's profile as the edit screen loads it, with whether the email and mobile number are
 * to be asked for.
 */
public class EditProfileModel {
    public String imageUrl;
    public String firstName;
    public String lastName;
    public String nickName;
    public String birthDate;
    public String bio;
    public String email;
    public String mobileNumber;
    public Gender gender;
    public boolean askEmail;
    public boolean askMobileNumber;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getBio() {
        return bio;
    }

    public String getEmail() {
        return email;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public Gender getGender() {
        return gender;
    }

    public boolean getAskEmail() {
        return askEmail;
    }

    public boolean getAskMobileNumber() {
        return askMobileNumber;
    }
}
