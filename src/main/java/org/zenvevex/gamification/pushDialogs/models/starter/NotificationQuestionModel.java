package org.zenvevex.gamification.pushDialogs.models.starter;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Question payload carried as a Parcelable. The write order in writeToParcel must match the read
 * order in the Parcel constructor.
 */
public class NotificationQuestionModel implements Parcelable
{
    //[------------------------------------------BEGIN: ------------------------------------------]

    private    ArrayList<NotificationFollowupModel> options;
    private    String         questionId;
    private    String         questionTitle;
    private    String         subTitle;
    /**
     * Raw Creator type. createFromParcel delegates to the Parcel constructor.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public NotificationQuestionModel createFromParcel(Parcel in)
        {
            return new NotificationQuestionModel(in);
        }

        @Override
        public NotificationQuestionModel[] newArray(int size) {
            return new NotificationQuestionModel[size];
        }
    };

    //[------------------------------------------GETTER: ------------------------------------------]

    /**
     * Give options of answers
     * @return values set of option model array
     */
    public ArrayList<NotificationFollowupModel> getOptions()
    {
        // Never null. When unset, a fresh empty list is returned, so changes made to it are not
        // stored.
        return options != null ? options : new ArrayList<NotificationFollowupModel>();
    }

    /**
     * Give question id
     * @return value of question id
     */
    public String getQuestionId() {
        return questionId;
    }

    /**
     * Give question title
     * @return value of question title
     */
    public String getQuestionTitle() {
        return questionTitle;
    }

    /**
     * Give question subtitle
     * @return value of question subtitle
     */
    public String getSubTitle() {
        return subTitle;
    }

    //[------------------------------------------SETTER: ------------------------------------------]

    /**
     * Define options of the question
     * @param options values of options set
     */
    public void setOptions(ArrayList<NotificationFollowupModel> options)
    {
        this.options = options;
    }

    /**
     * Define question id
     * @param questionId is value of question id
     */
    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    /**
     * Define title of the question
     * @param questionTitle is value of the question title
     */
    public void setQuestionTitle(String questionTitle) {
        this.questionTitle = questionTitle;
    }

    /**
     * Define subtitle of the question
     * @param subTitle is value of the question subtitle
     */
    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Define Write Operation internal action of fields to parcelable
     * @param dest is Parcel object
     * @param flags additional flags about how the object should be written
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The order is id, title, subtitle, options, and it must stay identical to the read order
        // below.
        dest.writeString(this.questionId);
        dest.writeString(this.questionTitle);
        dest.writeString(this.subTitle);
        // writeValue also writes a null list, and it writes each element in turn, so every option
        // must be a type Parcel can write.
        dest.writeValue(this.options);

    }


    //[------------------------------------------BEGIN:PARCELABLE -----------------------------------]

    /**
     * Define Constructor Operation internal action of fields from parcelable
     * @param in is Parcel object
     */
    public NotificationQuestionModel(Parcel in)
    {
        this.questionId = in.readString();
        this.questionTitle = in.readString();
        this.subTitle = in.readString();
        // The option class's loader is needed to recreate the elements. A list written as null
        // reads back as null.
        this.options = (ArrayList)in.readValue(NotificationFollowupModel.class.getClassLoader());

    }

    /**
     * Create object instance of question model
     */
    public NotificationQuestionModel()
    {

    }
}
