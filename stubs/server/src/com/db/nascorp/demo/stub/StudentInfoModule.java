// Part of the stand-in for the school's ERP gateway (stubs/server): the calls of
// what the school shares with the student (profile, attendance, homework, circulars, remarks, calendar, downloads, results, announcements, gallery, newsletters, documents, timetable, policies).
package com.db.nascorp.demo.stub;

final class StudentInfoModule {

    private StudentInfoModule() {
    }

    static void register(ErpServer s) {
    }
}
