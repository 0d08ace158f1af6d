// Part of the stand-in for the school's ERP gateway (stubs/server): the calls of
// the teacher's students, birthdays, attendance, homework, circulars, remarks, calendar, messages, gallery and online classes.
package com.db.nascorp.demo.stub;

final class TeacherClassModule {

    private TeacherClassModule() {
    }

    static void register(ErpServer s) {
    }
}
