// Part of the shop server stand-in (see ShopServer): the payment gateways (PayPal, Zip, Payssion,
// Airwallex, Klarna through Stripe Link, Stripe cards), which are a billing service and can't be had.
// Each payment the app starts is a session here; a gateway answers unpaid unless a test's own code
// pays it (pay(session)) or lets card charges through (cardsPay).
package com.veltavia.stub.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PayState {

    /** A payment started at a gateway for an order. */
    public static final class Session {
        public final String id;
        public final String channel;
        public final String orderId;
        public boolean paid;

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
        public boolean paid;
    }

    public final Map<String, Session> sessions = new LinkedHashMap<>();
    public final List<Charge> charges = new ArrayList<>();
    /** Set by a test only: card charges go through (else the gateway declines them). */
    public boolean cardsPay;

    private final ShopState state;
    private int nextId = 1;

    public PayState(ShopState state) {
        this.state = state;
    }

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

    /** For a test only: the person paid at the gateway; the order is paid. */
    public synchronized void pay(Session session) {
        session.paid = true;
        paid(session.orderId);
    }

    void paid(String orderId) {
        OrderState orders = state.feature(OrderState.class);
        JsonObject order = orders.anyOrder(orderId);
        if (order == null) throw new ShopError("ORDER_NOT_EXIST", "Order does not exist");
        orders.paid(order);
    }
}
