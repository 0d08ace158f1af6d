// Part of the stand-in for the school's ERP gateway (stubs/server): the calls of
// the admin's figures and screens (admissions, students, fee, logins, attendance, staff, mail, tracking, payroll, lesson plans, tasks).
package com.db.nascorp.demo.stub;

final class AdminModule {

    private AdminModule() {
    }

    static void register(ErpServer s) {
    }
}
