/*
 * Declares an empty activity subclass that adds no behaviour of its own.
 */
package com.db.nascorp.demo.AndroidUtils;

import androidx.appcompat.app.AppCompatActivity;

public class FileUploadUtils extends AppCompatActivity {
}
