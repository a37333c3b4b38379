package com.jallaren.erp.server;

/**
 * Stand-in for the firm's ERP web API: TODO (area being written).
 */
class Drivers {

    static void register(final ErpServer s) {
    }
}
