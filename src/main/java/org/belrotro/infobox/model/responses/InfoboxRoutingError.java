/*
 * Describes a routing failure that is built in code rather than by Gson: a message, a list of
 * InfoboxRoutingErrorType values, a numeric code and whether the failure was a timeout.
 */
package org.belrotro.infobox.model.responses;

import java.util.List;

public class InfoboxRoutingError {

    private String message;
    private List<InfoboxRoutingErrorType> errorTypeList;
    private int code;
    private boolean isTimeOutException;

    /**
     * The list is stored as given, not copied, so later changes the caller makes to it show up
     * through getErrorTypeList.
     */
    public InfoboxRoutingError(String message, List<InfoboxRoutingErrorType> infoboxRoutingErrorTypeList, int code, boolean isTimeOutException) {
        this.message = message;
        this.errorTypeList = infoboxRoutingErrorTypeList;
        this.code = code;
        this.isTimeOutException = isTimeOutException;
    }

    public int getCode() {
        return code;
    }

    public List<InfoboxRoutingErrorType> getErrorTypeList() {
        return errorTypeList;
    }

    public String getMessage() {
        return message;
    }

    public boolean isTimeOutException() {
        return isTimeOutException;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setErrorTypeList(List<InfoboxRoutingErrorType> errorTypeList) {
        this.errorTypeList = errorTypeList;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The setter's name drops the is prefix of the field it writes.
     */
    public void setTimeOutException(boolean timeOutException) {
        isTimeOutException = timeOutException;
    }
}
