/*
 * Holds the QR code reply: a relative image path and a message that the screen shows when no path
 * is given. Both getters return empty text instead of null, so callers can test with isEmpty and
 * need no null checks.
 */
package com.gb.meltetia.modules.workbench.interviewManagement.resignationRegistration;

public class ResignationRegistrationImageUrlEntity  {

    private String leaveQRCodeUrl;
    private String leaveQRCodeMessage;

    public String getLeaveQRCodeUrl() {
        return leaveQRCodeUrl == null ? "" : leaveQRCodeUrl;
    }

    public void setLeaveQRCodeUrl(String leaveQRCodeUrl) {
        this.leaveQRCodeUrl = leaveQRCodeUrl;
    }

    public String getLeaveQRCodeMessage() {
        return leaveQRCodeMessage == null ? "" : leaveQRCodeMessage;
    }

    public void setLeaveQRCodeMessage(String leaveQRCodeMessage) {
        this.leaveQRCodeMessage = leaveQRCodeMessage;
    }
}
