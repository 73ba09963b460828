// Stand-in for the Smaato SDK: what a banner request tells of the user.
package com.smaato.soma;

public class UserSettings {

    public enum Gender {
        MALE,
        FEMALE
    }

    private int age;
    private Gender userGender;
    private String keywordList;
    private double latitude;
    private double longitude;

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public Gender getUserGender() {
        return userGender;
    }

    public void setUserGender(Gender userGender) {
        this.userGender = userGender;
    }

    public String getKeywordList() {
        return keywordList;
    }

    public void setKeywordList(String keywordList) {
        this.keywordList = keywordList;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
