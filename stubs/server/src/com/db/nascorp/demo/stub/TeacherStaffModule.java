// Part of the stand-in for the school's ERP gateway (stubs/server): the calls of
// leaves, transport attendance, groups and broadcasts, exams, waivers, payroll, meetings, admissions, newsletters, staff remarks and lesson plans.
package com.db.nascorp.demo.stub;

final class TeacherStaffModule {

    private TeacherStaffModule() {
    }

    static void register(ErpServer s) {
    }
}
