/*
 * Sets the online exam layout as this screen's content and adds no behavior of its own.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.db.nascorp.demo.R;

public class TchOnlineExamActivity extends AppCompatActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_tch_online_exam);
  }
}
