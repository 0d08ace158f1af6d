/*
 * Static fields hold visitor form text and a taken Bitmap, shared by all code in the process.
 */
package com.db.nascorp.demo.VisitorLogin.Entity;

import android.graphics.Bitmap;

public class VisitorsGlobleData
{
    public static String name;
    public static String contactNo;
    public static String purpose;

    public static String mAddress;


    public static String mAttchment = "";
    public static Bitmap takenImage;

}
