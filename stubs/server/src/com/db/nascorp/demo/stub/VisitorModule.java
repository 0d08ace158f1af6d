// Part of the stand-in for the school's ERP gateway (stubs/server): the calls of
// the visitor desk (the day's visitors, new entries, OTPs, student search).
package com.db.nascorp.demo.stub;

final class VisitorModule {

    private VisitorModule() {
    }

    static void register(ErpServer s) {
    }
}
