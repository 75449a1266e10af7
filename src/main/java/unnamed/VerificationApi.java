package unnamed;

public interface VerificationApi {
    @aw7
    @fqe("iran-map-api/v3/verification/google/verify")
    pvd<VerifyResult> verifyGoogleToken(@t57("idToken") String idToken, @t57("uuid") String uuid, @t57("deviceType") String deviceType, @t57("action") String action);

    /**
     * Sends mobileNumber and uuid under a different annotation than the two verify calls, and
     * expects no body back.
     */
    @a48("iran-map-api/v3/verification/sms/request")
    y72<Void> requestSmsVerification(@rcg("mobileNumber") String mobileNumber, @rcg("uuid") String uuid);

    @aw7
    @fqe("iran-map-api/v3/verification/sms/verify")
    pvd<VerifyResult> verifySmsCode(@t57("verificationCode") String verificationCode, @t57("uuid") String uuid, @t57("mobileNumber") String mobileNumber, @t57("action") String action);
}
