// Stand-in for the Gigya Android SDK (not served here): the signed-in account, with the three values the app reads
// after sign-up (UID, signature timestamp, UID signature). Tests fill them through the setters.
package com.gigya.android.sdk.account.models;

public class GigyaAccount {
    private String uid;
    private Long signatureTimestamp;
    private String uidSignature;

    public String getUid() { return uid; }

    public void setUid(String uid) { this.uid = uid; }

    public Long getSignatureTimestamp() { return signatureTimestamp; }

    public void setSignatureTimestamp(Long signatureTimestamp) { this.signatureTimestamp = signatureTimestamp; }

    public String getUidSignature() { return uidSignature; }

    public void setUidSignature(String uidSignature) { this.uidSignature = uidSignature; }
}
