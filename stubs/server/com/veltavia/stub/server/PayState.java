// Part of the shop server stand-in (see ShopServer): the payment gateways (PayPal, Zip, Payssion,
// Airwallex, Klarna through Stripe Link, Stripe cards), which are a billing service and can't be had.
// Each payment the app starts is a session here; a gateway answers unpaid and its card network declines
// every charge: nothing here pays an order. A test that needs one paid does it with its own code (on the
// order, or as the card network it puts in).
package com.veltavia.stub.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public final class PayState {

    /** A payment started at a gateway for an order. */
    public static final class Session {
        public final String id;
        public final String channel;
        public final String orderId;

        Session(String id, String channel, String orderId) {
            this.id = id;
            this.channel = channel;
            this.orderId = orderId;
        }
    }

    /** A card charge the app asked for, as the gateway received it (number and CVV decrypted). */
    public static final class Charge {
        public String orderId;
        public String account;
        public String expMonth;
        public String expYear;
        public String cvc;
        public boolean saveCard;
    }

    public final Map<String, Session> sessions = new LinkedHashMap<>();
    public final List<Charge> charges = new ArrayList<>();
    /**
     * The card network a charge goes to once the gateway's checks pass: it declines. A test may put in
     * its own, which lets the charge through (it marks the order paid itself).
     */
    public Consumer<Charge> cardNetwork = charge -> {
        throw new ShopError("PAY_DECLINED", "Your card was declined");
    };

    private int nextId = 1;

    synchronized Session start(String channel, String orderId) {
        Session session = new Session("PS" + (nextId++), channel, orderId);
        sessions.put(session.id, session);
        return session;
    }

    /** The last session started for an order number, or null. */
    public synchronized Session session(String orderId) {
        Session found = null;
        for (Session session : sessions.values()) {
            if (session.orderId.equals(orderId)) found = session;
        }
        return found;
    }
}
