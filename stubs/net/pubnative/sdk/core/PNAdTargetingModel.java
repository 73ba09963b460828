// Stand-in for the Pubnative SDK: what the requests tell of the user.
package net.pubnative.sdk.core;

public class PNAdTargetingModel {

    public Integer age;
    public String gender;
    public String keywords;
}
