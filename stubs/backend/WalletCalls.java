/*
 * Stand-in for the wallet's REST backend (part of the backend stand-in): the 27 calls of the
 * wallet SDK's WalletApi under /wallet/<server>/ (sandbox or production, both the same), served by
 * path since they carry their own headers (N1-ACCESS-TOKEN, N1-IDEMPOTENCY-KEY, the publishable key)
 * and answer with HTTP statuses, error bodies {"code", "message"} and a renewed access token in the
 * N1-ACCESS-TOKEN header. Answers are computed from the seed's "wallet" key: settings and theme,
 * users (multipass token, e-mail, phone, passcode, payment methods with stored-value balances and
 * cards), pending online payments, and the tokens, grants, codes and transactions made meanwhile.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Map;
import java.util.UUID;

final class WalletCalls {
    private final ShopBackend backend;
    private final Gson gson = new Gson();

    WalletCalls(ShopBackend backend) {
        this.backend = backend;
    }

    /** An answer: its HTTP status, its body (null for none) and a renewed token, if any. */
    private static final class Reply {
        final int status;
        final JsonElement body;
        String renewedToken;

        Reply(int status, JsonElement body) {
            this.status = status;
            this.body = body;
        }
    }

    private static Reply ok(JsonElement body) {
        return new Reply(200, body);
    }

    private static Reply error(int status, String code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("message", message);
        return new Reply(status, body);
    }

    void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            String[] path = exchange.getRequestURI().getPath().split("/");
            // "", "wallet", <server>, call path...
            String call = String.join("/", java.util.Arrays.copyOfRange(path, 3, path.length));
            Map<String, String> query = ShopBackend.query(exchange.getRequestURI().getRawQuery());
            synchronized (backend) {
                reply = handle(exchange.getRequestMethod(), call, query, body, exchange.getRequestHeaders().getFirst("N1-ACCESS-TOKEN"),
                        exchange.getRequestHeaders().getFirst("N1-IDEMPOTENCY-KEY"), exchange.getRequestHeaders().getFirst("N1-PUBLISHABLE-KEY"));
            }
        } catch (RuntimeException e) {
            reply = error(400, "BadRequest", String.valueOf(e.getMessage()));
        }
        byte[] bytes = reply.body == null ? new byte[0] : gson.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        if (reply.renewedToken != null) exchange.getResponseHeaders().set("N1-ACCESS-TOKEN", reply.renewedToken);
        exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject wallet() {
        return backend.state().getAsJsonObject("wallet");
    }

    private JsonObject table(String name) {
        JsonObject w = wallet();
        if (!w.has(name)) w.add(name, new JsonObject());
        return w.getAsJsonObject(name);
    }

    private Reply handle(String method, String call, Map<String, String> query, JsonObject body, String token, String idempotencyKey, String publishableKey) {
        if (publishableKey == null || !publishableKey.equals(wallet().get("publishableKey").getAsString())) {
            return error(401, "PublishableKeyInvalid", "unknown publishable key");
        }
        String[] parts = call.split("/");
        String key = method + " " + call;
        // Calls without a token.
        switch (key) {
            case "GET settings": {
                JsonObject reply = new JsonObject();
                reply.add("settings", wallet().get("settings"));
                reply.add("verifySetting", wallet().get("verifySetting"));
                return ok(reply);
            }
            case "GET theme":
                return ok(wallet().get("theme"));
            case "POST login-intents": {
                JsonObject user = userBy("email", body.get("email").getAsString());
                if (user == null) return error(400, "UserStatusIncorrect", "no wallet user with this e-mail");
                String id = UUID.randomUUID().toString();
                JsonObject intent = new JsonObject();
                intent.add("uuid", user.get("uuid"));
                intent.addProperty("code", code(id));
                intent.addProperty("failures", 0);
                table("loginIntents").add(id, intent);
                JsonObject reply = new JsonObject();
                reply.addProperty("id", id);
                return ok(reply);
            }
            case "POST users/multipass-login": {
                JsonObject user = userBy("multipassToken", body.get("multipassToken").getAsString());
                if (user == null) return error(401, "TokenUnauthorized", "unknown multipass token");
                return ok(login(user));
            }
            case "GET pending-payments": {
                JsonObject payment = table("pendingPayments").getAsJsonObject(query.get("code"));
                if (payment == null) return error(404, "NotFound", "no such pending payment");
                JsonObject reply = payment.deepCopy();
                reply.addProperty("paymentCode", query.get("code"));
                reply.addProperty("status", payment.has("paidBy") ? "Paid" : "Pending");
                return ok(reply);
            }
        }
        if (method.equals("POST") && parts.length == 2 && parts[0].equals("login-intents")) {
            JsonObject intent = table("loginIntents").getAsJsonObject(parts[1]);
            if (intent == null) return error(400, "VerifiedCodeInvalid", "no such login");
            if (!intent.get("code").getAsString().equals(body.get("code").getAsString())) {
                int failures = intent.get("failures").getAsInt() + 1;
                intent.addProperty("failures", failures);
                return failures >= 3 ? error(400, "ConsecutiveLoginAttemptFail", "too many attempts")
                        : error(400, "VerifiedCodeIncorrect", "wrong code");
            }
            table("loginIntents").remove(parts[1]);
            return ok(login(userBy("uuid", intent.get("uuid").getAsString())));
        }
        if (parts.length < 2 || !parts[0].equals("users")) return error(404, "NotFound", "no such call: " + key);

        // Calls of a user, with its access token.
        JsonObject user = userBy("uuid", parts[1]);
        JsonObject session = token == null ? null : table("tokens").getAsJsonObject(token);
        if (user == null || session == null || !session.get("uuid").getAsString().equals(parts[1])) {
            return error(401, "TokenUnauthorized", "no such token");
        }
        if (session.get("login").getAsInt() != user.get("logins").getAsInt()) {
            return error(401, "DuplicatedLoginDetected", "the wallet signed in elsewhere");
        }
        JsonObject settings = wallet().getAsJsonObject("settings");
        long age = Instant.now().toEpochMilli() - session.get("issuedAt").getAsLong();
        if (age > settings.get("tokenLifetimeSeconds").getAsLong() * 1000) return error(401, "TokenAbandoned", "the token expired");
        Reply reply = userCall(method, String.join("/", java.util.Arrays.copyOfRange(parts, 2, parts.length)), query, body, user, idempotencyKey);
        // A token past its renewal age is renewed on a successful call; the old one stays valid until it expires.
        if (reply.status < 300 && age > settings.get("tokenRenewAfterSeconds").getAsLong() * 1000) {
            reply.renewedToken = newToken(user);
        }
        return reply;
    }

    private Reply userCall(String method, String call, Map<String, String> query, JsonObject body, JsonObject user, String idempotencyKey) {
        String uuid = user.get("uuid").getAsString();
        String[] parts = call.isEmpty() ? new String[0] : call.split("/");
        switch (method + " " + call) {
            case "GET ": {
                JsonObject reply = new JsonObject();
                reply.add("uuid", user.get("uuid"));
                reply.add("email", user.get("email"));
                return ok(reply);
            }
            case "POST verifications":
            case "POST transaction-passcodes/request-verification": {
                String channel = body.get("channel").getAsString();
                if (!channel.equals("sms")) return error(400, "ChannelInvalid", "unknown channel");
                String phone = body.has("phoneNumber") && !body.get("phoneNumber").isJsonNull() ? body.get("phoneNumber").getAsString() : user.get("phone").getAsString();
                if (!phone.equals(user.get("phone").getAsString())) return error(400, "UserStatusIncorrect", "not this user's phone");
                JsonObject sent = new JsonObject();
                sent.addProperty("code", code(uuid + call + table("smsCodes").size()));
                sent.addProperty("failures", 0);
                table("smsCodes").add(uuid, sent);
                return new Reply(200, null);
            }
            case "POST verifications/verify":
            case "POST transaction-passcodes/confirm-verification": {
                JsonObject sent = table("smsCodes").getAsJsonObject(uuid);
                if (sent == null) return error(400, "VerifiedCodeInvalid", "no code was sent");
                if (!sent.get("code").getAsString().equals(body.get("code").getAsString())) {
                    int failures = sent.get("failures").getAsInt() + 1;
                    sent.addProperty("failures", failures);
                    return failures >= 3 ? error(400, "VerifiedCodeRestricted", "too many attempts") : error(400, "VerifiedCodeIncorrect", "wrong code");
                }
                table("smsCodes").remove(uuid);
                user.addProperty("phoneVerified", true);
                return call.startsWith("verifications") ? new Reply(200, null) : ok(grant(user));
            }
            case "POST transaction-passcodes": {
                if (user.has("passcode")) return error(400, "UserStatusIncorrect", "the passcode is set already");
                return setPasscode(user, body.get("code").getAsString());
            }
            case "PUT transaction-passcodes":
            case "PUT transaction-passcodes/reset": {
                String old = body.getAsJsonObject("oldCode").get("code").getAsString();
                boolean isGrant = takeGrant(user, old);
                boolean exists = user.has("passcode");
                if (!isGrant && !(exists && old.equals(user.get("passcode").getAsString()))
                        && !(!exists && body.has("setIfNotExists") && body.get("setIfNotExists").getAsBoolean() && call.endsWith("passcodes"))) {
                    return error(400, "PasscodeIncorrect", "wrong passcode");
                }
                return setPasscode(user, body.get("newCode").getAsString());
            }
            case "POST grant": {
                if (!user.has("passcode")) return error(400, "UserStatusIncorrect", "no passcode set");
                if (!user.get("passcode").getAsString().equals(body.get("passcode").getAsString())) {
                    int failures = (user.has("passcodeFailures") ? user.get("passcodeFailures").getAsInt() : 0) + 1;
                    user.addProperty("passcodeFailures", failures);
                    return failures >= 5 ? error(400, "UserStatusIncorrect", "locked after too many wrong passcodes") : error(400, "PasscodeIncorrect", "wrong passcode");
                }
                user.addProperty("passcodeFailures", 0);
                return ok(grant(user));
            }
            case "GET payment-methods": {
                JsonArray items = new JsonArray();
                String payType = query.getOrDefault("payType", "");
                for (JsonElement e : user.getAsJsonArray("methods")) {
                    JsonObject m = e.getAsJsonObject();
                    if (m.has("voided")) continue;
                    if (payType.isEmpty() || payType.equalsIgnoreCase(m.get("payType").getAsString())) items.add(m);
                }
                JsonObject reply = new JsonObject();
                reply.add("items", items);
                return ok(reply);
            }
            case "POST payment-methods": {
                // Card entry happens on the card provider's page (outside the app; not served here): the answer is its address.
                String id = "card-" + (user.getAsJsonArray("methods").size() + 1);
                JsonObject reply = new JsonObject();
                reply.addProperty("redirectUrl", backend.baseUrl() + "wallet/card-entry?user=" + uuid + "&id=" + id);
                return ok(reply);
            }
            case "POST payments": {
                JsonObject done = idempotent(idempotencyKey);
                if (done != null) return ok(done);
                String code = body.get("paymentCode").getAsString();
                JsonObject pending = table("pendingPayments").getAsJsonObject(code);
                if (pending == null) return error(404, "NotFound", "no such pending payment");
                if (pending.has("paidBy")) return error(400, "TransactionExist", "the payment was made already");
                JsonObject m = method(user, body.get("paymentMethodId").getAsString());
                if (m == null || m.get("isBlocked").getAsBoolean()) return error(400, "MethodNotFound", "no such payment method");
                int amount = pending.get("amount").getAsInt();
                JsonElement installment = body.get("installment");
                if (installment != null && !installment.isJsonNull() && installment.getAsInt() > 1) {
                    if (!m.get("payType").getAsString().equals("CreditCard")) return error(400, "NumberOfInstallmentsNotSupport", "no instalments for this method");
                    if (!instalments(m, amount).contains(installment)) return error(400, "InvalidNumberOfInstallments", "no such number of instalments");
                }
                if (!debit(m, amount)) return error(400, "SystemError", "the balance is too low");
                pending.addProperty("paidBy", uuid);
                pending.add("paymentMethodId", m.get("id"));
                pending.add("installment", installment);
                JsonObject t = transaction(user, "WalletTransactionId", null, amount, pending.get("currency").getAsString(), m, "Success");
                JsonObject reply = new JsonObject();
                reply.add("transactionId", t.get("id"));
                reply.add("status", t.get("status"));
                reply.addProperty("amount", amount);
                reply.add("currency", pending.get("currency"));
                reply.addProperty("receiptNumber", "R" + t.get("id").getAsString());
                reply.add("redirectUrl", pending.get("returnUrl"));
                reply.add("payType", t.get("payType"));
                reply.add("payAmount", t.get("payAmount"));
                reply.add("createdAt", t.get("expiresAt"));
                reply.add("message", pending.get("merchantName"));
                remember(idempotencyKey, reply);
                return ok(reply);
            }
            case "POST stored-values": {
                JsonObject done = idempotent(idempotencyKey);
                if (done != null) return ok(done);
                JsonObject settings = wallet().getAsJsonObject("settings");
                int amount = body.get("amount").getAsInt();
                JsonObject stored = null;
                for (JsonElement e : user.getAsJsonArray("methods")) {
                    if (e.getAsJsonObject().get("payType").getAsString().equals("StoredValue")) stored = e.getAsJsonObject();
                }
                if (stored == null) return error(400, "MethodNotFound", "no stored-value account");
                int balance = stored.getAsJsonObject("details").get("amount").getAsInt();
                if (amount < settings.get("depositLowerLimit").getAsInt() || amount > settings.get("depositUpperLimit").getAsInt()
                        || balance + amount > settings.get("depositTotalLimit").getAsInt()) {
                    return error(400, "DepositLimitExceeded", "the amount is beyond the deposit limits");
                }
                JsonElement cardId = body.get("paymentMethodId");
                JsonObject card = cardId == null || cardId.isJsonNull() ? null : method(user, cardId.getAsString());
                if (card == null || card.get("isBlocked").getAsBoolean()) return error(400, "MethodNotFound", "no such card");
                stored.getAsJsonObject("details").addProperty("amount", balance + amount);
                JsonObject t = transaction(user, "WalletTransactionId", null, amount, settings.get("currency").getAsString(), card, "Success");
                JsonObject reply = new JsonObject();
                reply.add("transactionId", t.get("id"));
                remember(idempotencyKey, reply);
                return ok(reply);
            }
            case "POST payment-codes": {
                JsonObject done = idempotent(idempotencyKey);
                if (done != null) return ok(done);
                if (!takeGrant(user, body.get("grantCode").getAsString(), false)) return error(400, "GrantIncorrect", "no such grant");
                JsonObject m = method(user, body.get("paymentMethodId").getAsString());
                if (m == null || m.get("isBlocked").getAsBoolean()) return error(400, "MethodNotFound", "no such payment method");
                int seconds = wallet().getAsJsonObject("settings").get("payCodeSeconds").getAsInt();
                String code = "PC" + code(UUID.randomUUID().toString()) + code(uuid);
                JsonObject payCode = new JsonObject();
                payCode.addProperty("uuid", uuid);
                payCode.add("methodId", m.get("id"));
                payCode.addProperty("expiresAt", Instant.now().plusSeconds(seconds).toString());
                table("payCodes").add(code, payCode);
                JsonObject reply = new JsonObject();
                reply.addProperty("transactionCode", code);
                reply.addProperty("expiredSeconds", seconds);
                remember(idempotencyKey, reply);
                return ok(reply);
            }
            case "GET transactions": {
                JsonObject latest = null;
                for (JsonElement e : table("transactionsByRef").has(query.get("id")) ? table("transactionsByRef").getAsJsonArray(query.get("id")) : new JsonArray()) {
                    latest = e.getAsJsonObject();
                }
                if (latest == null) {
                    JsonObject byId = table("transactions").getAsJsonObject(query.get("id"));
                    if (byId != null && query.get("idType").equals("WalletTransactionId")) latest = byId;
                }
                if (latest == null || !latest.get("uuid").getAsString().equals(uuid)) {
                    JsonObject payCode = table("payCodes").getAsJsonObject(query.get("id"));
                    if (payCode == null || !query.get("idType").equals("QRCode")) return error(404, "NotFound", "no such transaction");
                    // A pay code nobody has charged yet: its transaction is pending.
                    JsonObject reply = new JsonObject();
                    reply.addProperty("id", query.get("id"));
                    reply.addProperty("status", "Pending");
                    reply.addProperty("amount", 0);
                    reply.add("expiresAt", payCode.get("expiresAt"));
                    return ok(reply);
                }
                return ok(latest);
            }
            case "GET recommendations": {
                String type = query.get("transactionType");
                if (!type.equals("payment") && !type.equals("deposit")) return error(400, "TransactionTypeUnsupported", "no recommendation for " + type);
                JsonObject data = new JsonObject();
                // Payments recommend the default method's pay type; a deposit is paid by card.
                String payType = "CreditCard";
                if (type.equals("payment")) {
                    for (JsonElement e : user.getAsJsonArray("methods")) {
                        if (e.getAsJsonObject().get("isDefault").getAsBoolean()) payType = e.getAsJsonObject().get("payType").getAsString();
                    }
                }
                data.addProperty("payType", payType);
                JsonObject reply = new JsonObject();
                reply.addProperty("transactionType", type);
                reply.add("data", data);
                return ok(reply);
            }
        }
        if (parts.length >= 2 && parts[0].equals("payment-methods")) {
            JsonObject m = method(user, parts[1]);
            if (m == null) return error(404, "NotFound", "no such payment method");
            if (method.equals("GET") && parts.length == 2) {
                JsonObject details = new JsonObject();
                JsonArray installments = new JsonArray();
                String amount = query.getOrDefault("amount", "");
                instalments(m, amount.isEmpty() ? 0 : Integer.parseInt(amount)).forEach(installments::add);
                details.add("installments", installments);
                JsonObject reply = new JsonObject();
                reply.add("payType", m.get("payType"));
                reply.add("details", details);
                return ok(reply);
            }
            if (method.equals("POST") && parts.length == 3 && parts[2].equals("set-default")) {
                for (JsonElement e : user.getAsJsonArray("methods")) {
                    JsonObject other = e.getAsJsonObject();
                    if (other.get("payType").equals(m.get("payType"))) other.addProperty("isDefault", other == m);
                }
                return new Reply(200, null);
            }
            if (method.equals("POST") && parts.length == 3 && parts[2].equals("void")) {
                m.addProperty("voided", true);
                return new Reply(200, null);
            }
        }
        return error(404, "NotFound", "no such call: " + method + " " + call);
    }

    /** The instalment counts a card offers for an amount: those whose amount is at least the card's minimum. */
    private static JsonArray instalments(JsonObject method, int amount) {
        JsonArray counts = new JsonArray();
        JsonObject details = method.getAsJsonObject("details");
        if (details == null || !details.has("installments")) return counts;
        int minimum = details.has("installmentMinimum") ? details.get("installmentMinimum").getAsInt() : 0;
        for (JsonElement count : details.getAsJsonArray("installments")) {
            if (amount >= minimum) counts.add(count);
        }
        return counts;
    }

    /** Takes [amount] from a stored-value balance (false when it is too low); cards are charged as they are. */
    private static boolean debit(JsonObject method, int amount) {
        if (!method.get("payType").getAsString().equals("StoredValue")) return true;
        JsonObject details = method.getAsJsonObject("details");
        int balance = details.get("amount").getAsInt();
        if (balance < amount) return false;
        details.addProperty("amount", balance - amount);
        return true;
    }

    private JsonObject transaction(JsonObject user, String idType, String reference, int amount, String currency, JsonObject method, String status) {
        String id = "T" + (table("transactions").size() + 1001);
        JsonObject t = new JsonObject();
        t.addProperty("id", id);
        t.add("uuid", user.get("uuid"));
        t.addProperty("status", status);
        t.addProperty("amount", amount);
        t.addProperty("currencyCode", currency);
        t.add("payType", method.get("payType"));
        t.add("paymentMethodId", method.get("id"));
        t.addProperty("payAmount", amount);
        t.addProperty("expiresAt", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString());
        t.addProperty("reference", reference == null ? id : reference);
        table("transactions").add(id, t);
        if (reference != null) {
            if (!table("transactionsByRef").has(reference)) table("transactionsByRef").add(reference, new JsonArray());
            table("transactionsByRef").getAsJsonArray(reference).add(t);
        }
        return t;
    }

    /**
     * The shop's till charging a pay code (the point of sale, outside the app): the code's payment
     * method pays [amount]; the transaction is kept under the code. An expired or unknown code, or a
     * stored value too low, makes a failed transaction.
     */
    static void charge(ShopBackend backend, String payCode, int amount) {
        synchronized (backend) {
            WalletCalls calls = new WalletCalls(backend);
            JsonObject code = calls.table("payCodes").getAsJsonObject(payCode);
            JsonObject user = calls.userBy("uuid", code.get("uuid").getAsString());
            JsonObject m = calls.method(user, code.get("methodId").getAsString());
            boolean valid = Instant.parse(code.get("expiresAt").getAsString()).isAfter(Instant.now()) && debit(m, amount);
            String currency = calls.wallet().getAsJsonObject("settings").get("currency").getAsString();
            calls.transaction(user, "QRCode", payCode, amount, currency, m, valid ? "Success" : "Fail");
        }
    }

    private JsonObject login(JsonObject user) {
        // A new login ends the user's earlier sessions (their calls answer DuplicatedLoginDetected).
        user.addProperty("logins", user.get("logins").getAsInt() + 1);
        JsonObject reply = new JsonObject();
        reply.addProperty("accessToken", newToken(user));
        reply.add("userUuid", user.get("uuid"));
        reply.addProperty("hasTransactionPasscode", user.has("passcode"));
        return reply;
    }

    private String newToken(JsonObject user) {
        String token = UUID.randomUUID().toString();
        JsonObject session = new JsonObject();
        session.add("uuid", user.get("uuid"));
        session.add("login", user.get("logins"));
        session.addProperty("issuedAt", Instant.now().toEpochMilli());
        table("tokens").add(token, session);
        return token;
    }

    private JsonObject grant(JsonObject user) {
        String code = UUID.randomUUID().toString();
        int seconds = wallet().getAsJsonObject("settings").get("grantSeconds").getAsInt();
        JsonObject grant = new JsonObject();
        grant.add("uuid", user.get("uuid"));
        grant.addProperty("expiresAt", Instant.now().plusSeconds(seconds).toString());
        table("grants").add(code, grant);
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.add("expiredAt", grant.get("expiresAt"));
        return reply;
    }

    private boolean takeGrant(JsonObject user, String code) {
        return takeGrant(user, code, true);
    }

    /** Whether [code] is a live grant of the user; [once]: it is used up. */
    private boolean takeGrant(JsonObject user, String code, boolean once) {
        JsonObject grant = table("grants").getAsJsonObject(code);
        if (grant == null || !grant.get("uuid").equals(user.get("uuid"))) return false;
        if (Instant.parse(grant.get("expiresAt").getAsString()).isBefore(Instant.now())) return false;
        if (once) table("grants").remove(code);
        return true;
    }

    private Reply setPasscode(JsonObject user, String passcode) {
        if (!passcode.matches("[0-9]{6}")) return error(400, "PasscodeInvalid", "a passcode has 6 digits");
        user.addProperty("passcode", passcode);
        user.addProperty("passcodeFailures", 0);
        return new Reply(200, null);
    }

    private JsonObject idempotent(String key) {
        if (key == null) throw new IllegalArgumentException("missing N1-IDEMPOTENCY-KEY");
        return table("idempotency").getAsJsonObject(key);
    }

    private void remember(String key, JsonObject reply) {
        table("idempotency").add(key, reply);
    }

    private JsonObject userBy(String field, String value) {
        for (JsonElement e : wallet().getAsJsonArray("users")) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && v.getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject method(JsonObject user, String id) {
        for (JsonElement e : user.getAsJsonArray("methods")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id) && !e.getAsJsonObject().has("voided")) return e.getAsJsonObject();
        }
        return null;
    }

    /** A six-digit code derived from [seed] (the code a mail or SMS would carry). */
    static String code(String seed) {
        return String.format("%06d", Math.floorMod(seed.hashCode(), 1000000));
    }
}
