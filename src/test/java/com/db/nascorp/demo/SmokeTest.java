package com.db.nascorp.demo;

import static org.junit.Assert.assertNotNull;

import com.db.nascorp.demo.StudentLogin.Activities.DashboardActivity;
import com.db.nascorp.demo.StudentLogin.Activities.ProfileActivity;

import org.junit.Test;

public class SmokeTest extends ErpTest {
    @Test
    public void studentProfileOpens() throws Exception {
        assertNotNull(openModule("student1", "student123", "stuPro", ProfileActivity.class));
    }
}
