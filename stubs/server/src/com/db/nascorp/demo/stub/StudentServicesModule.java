// Part of the stand-in for the school's ERP gateway (stubs/server): the calls of
// the student's fees, payments, library, messages, leave, groups, broadcasts, online exams, transport, inventory and e-learning.
package com.db.nascorp.demo.stub;

final class StudentServicesModule {

    private StudentServicesModule() {
    }

    static void register(ErpServer s) {
    }
}
