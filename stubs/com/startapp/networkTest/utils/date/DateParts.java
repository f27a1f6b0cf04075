// Stand-in for the ad SDK's date parts (the SDK is not served): month counts from 1.
package com.startapp.networkTest.utils.date;

public class DateParts {
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int second;
    public int millisecond;
}
