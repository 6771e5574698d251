// Stand-in for the app's API server, for tests and the start example; not the real service.
package stub.api;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The state the stand-in keeps in memory: users, tokens, orders, baskets, messages and multi-route
 * searches. All methods lock the state, so handlers may run on several threads.
 */
public final class StubState {
    /** Requests without a token act for this owner (a guest session). */
    public static final String GUEST = "";
    /** How long a basket may wait for payment. */
    public static final Duration PAYMENT_TIME = Duration.ofMinutes(15);

    public static final class User {
        public long id;
        public String login;
        public String password;
        public String email;
        public String firstName = "";
        public String lastName = "";
        public String patronymic;
        public String phone;
        public String address;
        public String country = "BY";
        public String language = "ru";
        public String sex;
        public String attributes;
        public String lastLoginAddress = "127.0.0.1";
        public boolean emailUpdatable = true;
        public String deviceToken;
    }

    public static final class Tokens {
        public final String accessToken;
        public final String jwt;
        public final String refreshToken;

        Tokens(String accessToken, String jwt, String refreshToken) {
            this.accessToken = accessToken;
            this.jwt = jwt;
            this.refreshToken = refreshToken;
        }
    }

    /** What every order has (numbered and unnumbered): its basket, status, route and cost. */
    public static class Order {
        public long id;
        public String owner;
        public String basketId;
        /** PaymentStatus letter: B blocked (in basket), I in progress, P paid, C cancelled, N not paid, R returned, Y confirmed. */
        public String status = "B";
        public String depStationCode;
        public String arrStationCode;
        public java.math.BigDecimal cost;
        public String trainLine;
        public String train;
        public String trainTitle;
        public LocalDate departureDate;
        public String departureTime;
        public String directionType;
        public Instant createTime;
        public Instant orderingTime;
        public Instant updateTime;
    }

    /** An unnumbered (regional) order. */
    public static final class UnnumberedOrder extends Order {
        public java.math.BigDecimal ticketPrice;
        public java.math.BigDecimal fullPrice;
        public int tripCount;
        public int activatedTripCount;
        public int distance;
        public int tariffId;
        public String orderType;
        public String ticketType;
        public String baggageType;
        public String privilegeType;
        public String routeId;
        public String etsNum;
        public Map<String, Object> passenger;
        public Instant activationStartTime;
        public Instant activationEndTime;
        public Instant activationTime;
        public final List<Ticket> tickets = new ArrayList<>();
    }

    /** A numbered order: seats in one car of a train, one ticket per passenger. */
    public static final class NumberedOrder extends Order {
        public String thread;
        public String trainType;
        /** The day the train starts from its first station (seats are held per train run). */
        public LocalDate startDate;
        public LocalDate arrivalDate;
        public String arrivalTime;
        public String carNumber;
        public int carType;
        public String carClass;
        public String carrier;
        public final List<Integer> seats = new ArrayList<>();
        public String expressNum;
        public boolean registrationAllowed;
        public boolean registrationNeeded;
        public boolean bedding;
        public String email;
        public String phone;
        public String lang;
        public java.math.BigDecimal returnAmount;
        public Instant returnTime;
        /** OrderReturnType: OT returns the order and its tickets, O only the whole order, T only tickets, N neither. */
        public String orderReturnType = "OT";
        public final List<NumberedTicket> tickets = new ArrayList<>();
    }

    /** One passenger's ticket of a numbered order. */
    public static final class NumberedTicket {
        public long id;
        public int num;
        public java.math.BigDecimal cost;
        public String tariffType;
        public final List<Integer> seats = new ArrayList<>();
        public Map<String, Object> passenger;
        /** "R" once returned; null: the order's status. */
        public String status;
        /** Electronic registration done (true) or cancelled (false); null: as the order asked for it. */
        public Boolean registered;
        public java.math.BigDecimal returnAmount;
        public Instant returnTime;
    }

    /** A passenger the user saved (PassengersApi). */
    public static final class SavedPassenger {
        public int id;
        public String owner;
        public Map<String, Object> fields;
    }

    public static final class Ticket {
        public long id;
        public long orderId;
        public String etsNum;
        public String train;
        public Instant activationTime;
        public LocalDate departureDate;
        public String departureTime;
    }

    /** A basket: the orders paid together. */
    public static final class Basket {
        public String id;
        public String owner;
        public Instant createTime;
        public Instant paymentStartTime;
        public String paymentSystem;
        public String paymentNum;
        public Instant paymentEndTime;
        /** When the app told that it closed while the basket was in payment (mobileAppClosed). */
        public Instant appClosedTime;
        public final List<Long> orderIds = new ArrayList<>();
        /** Kinds of the orders, by id: "UNNUMBERED" (and, later, "NUMBERED"). */
        public final Map<Long, String> orderKinds = new LinkedHashMap<>();

        public Instant deadline() {
            return createTime.plus(PAYMENT_TIME);
        }
    }

    /** A message for a user (notifications area). */
    public static final class Message {
        public long id;
        public String owner;
        public String title;
        public String text;
        public Instant time;
        public boolean read;
    }

    /** A message the app sent to the support (notifications/feedback). */
    public static final class Feedback {
        public String owner;
        public String theme;
        public String subject;
        public String body;
        public String email;
        public String fullName;
        public String phone;
        public int attachments;
        public Instant time;
    }

    /** A transfer search (routemulti): stations and date behind a hash. */
    public static final class MultiSearch {
        public String hash;
        public String from;
        public String to;
        public String date;
        public String lang;
    }

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> tokenOwners = new LinkedHashMap<>();
    private final Map<String, String> refreshOwners = new LinkedHashMap<>();
    private final Map<Long, UnnumberedOrder> unnumberedOrders = new LinkedHashMap<>();
    private final Map<String, Basket> baskets = new LinkedHashMap<>();
    private final Map<Long, Message> messages = new LinkedHashMap<>();
    private final Map<String, MultiSearch> multiSearches = new LinkedHashMap<>();
    private final Map<Long, NumberedOrder> numberedOrders = new LinkedHashMap<>();
    private final Map<Integer, SavedPassenger> passengers = new LinkedHashMap<>();
    private final List<Feedback> feedback = new ArrayList<>();
    private final AtomicLong ids = new AtomicLong(100_000);

    public long nextId() {
        return ids.incrementAndGet();
    }

    // ---- users and tokens ----

    public synchronized User addUser(String login, String password, String email) {
        String key = login.toLowerCase();
        if (users.containsKey(key)) {
            throw new ApiError(409, "USER_EXISTS", "User already exists: " + login);
        }
        User u = new User();
        u.login = login;
        u.password = password;
        u.email = email;
        u.id = nextId();
        users.put(key, u);
        return u;
    }

    public synchronized User user(String login) {
        return login == null ? null : users.get(login.toLowerCase());
    }

    /** The user with this login or e-mail. */
    public synchronized User findUser(String loginOrEmail) {
        User u = user(loginOrEmail);
        if (u != null) return u;
        for (User x : users.values()) {
            if (x.email != null && x.email.equalsIgnoreCase(loginOrEmail)) return x;
        }
        return null;
    }

    /** The user when login/e-mail and password match, else null. */
    public synchronized User checkPassword(String loginOrEmail, String password) {
        User u = findUser(loginOrEmail);
        return u != null && u.password != null && u.password.equals(password) ? u : null;
    }

    public synchronized Tokens issueTokens(User user) {
        return issueTokens(user.login);
    }

    /**
     * Tokens for a login that may not be registered yet (a social sign-in): they act for that
     * user once it exists, and until then find no user.
     */
    public synchronized Tokens issueTokens(String login) {
        Tokens t = new Tokens("at-" + UUID.randomUUID(), "jwt-" + UUID.randomUUID(), "rt-" + UUID.randomUUID());
        tokenOwners.put(t.accessToken, login.toLowerCase());
        tokenOwners.put(t.jwt, login.toLowerCase());
        refreshOwners.put(t.refreshToken, login.toLowerCase());
        return t;
    }

    /** The login a refresh token was issued for (registered or not), or null. */
    public synchronized String refreshLogin(String token) {
        return token == null ? null : refreshOwners.get(token);
    }

    /** The user an access token or jwt belongs to, or null. */
    public synchronized User userByToken(String token) {
        String login = token == null ? null : tokenOwners.get(token);
        return login == null ? null : users.get(login);
    }

    public synchronized User userByRefreshToken(String token) {
        String login = token == null ? null : refreshOwners.get(token);
        return login == null ? null : users.get(login);
    }

    public synchronized void revokeToken(String token) {
        tokenOwners.remove(token);
        refreshOwners.remove(token);
    }

    // ---- orders and baskets ----

    public synchronized void addUnnumberedOrder(UnnumberedOrder order) {
        unnumberedOrders.put(order.id, order);
    }

    public synchronized UnnumberedOrder unnumberedOrder(long id, String owner) {
        UnnumberedOrder o = unnumberedOrders.get(id);
        return o != null && o.owner.equals(owner) ? o : null;
    }

    public synchronized List<UnnumberedOrder> unnumberedOrders(String owner) {
        List<UnnumberedOrder> list = new ArrayList<>();
        for (UnnumberedOrder o : unnumberedOrders.values()) {
            if (o.owner.equals(owner)) list.add(o);
        }
        return list;
    }

    public synchronized boolean removeUnnumberedOrder(long id) {
        return outOfBasket(unnumberedOrders.remove(id));
    }

    /** Removes a numbered order (its seats are free again) and takes it out of its basket. */
    public synchronized boolean removeNumberedOrder(long id) {
        return outOfBasket(numberedOrders.remove(id));
    }

    /** Takes a removed order [o] out of its basket; false when there was no order. */
    private boolean outOfBasket(Order o) {
        if (o != null && o.basketId != null) {
            Basket b = baskets.get(o.basketId);
            if (b != null) {
                b.orderIds.remove(o.id);
                b.orderKinds.remove(o.id);
            }
        }
        return o != null;
    }

    public synchronized void addNumberedOrder(NumberedOrder order) {
        numberedOrders.put(order.id, order);
    }

    public synchronized NumberedOrder numberedOrder(long id, String owner) {
        NumberedOrder o = numberedOrders.get(id);
        return o != null && o.owner.equals(owner) ? o : null;
    }

    public synchronized List<NumberedOrder> numberedOrders(String owner) {
        List<NumberedOrder> list = new ArrayList<>();
        for (NumberedOrder o : numberedOrders.values()) {
            if (o.owner.equals(owner)) list.add(o);
        }
        return list;
    }

    /** An order of either kind by id, or null. */
    public synchronized Order order(long id) {
        Order o = unnumberedOrders.get(id);
        return o != null ? o : numberedOrders.get(id);
    }

    /**
     * Seats held by numbered orders in one car of one train run: orders in a basket still within
     * its payment time, in payment, or paid; a returned ticket's seats are free again.
     */
    public synchronized List<Integer> heldSeats(String thread, LocalDate startDate, String carNumber) {
        List<Integer> held = new ArrayList<>();
        Instant now = Instant.now();
        for (NumberedOrder o : numberedOrders.values()) {
            if (!o.thread.equals(thread) || !o.startDate.equals(startDate) || !o.carNumber.equals(carNumber)) continue;
            Basket b = baskets.get(o.basketId);
            boolean open = ("B".equals(o.status) || "I".equals(o.status))
                    && b != null && b.paymentEndTime == null && now.isBefore(b.deadline());
            if (!open && !"P".equals(o.status)) continue;
            for (NumberedTicket t : o.tickets) {
                if (!"R".equals(t.status)) held.addAll(t.seats);
            }
        }
        return held;
    }

    /**
     * The owner's open basket with this id; else, for a signed-in user, the user's basket whose
     * payment has not started yet (a user has one basket waiting at a time); else a new one.
     */
    public synchronized Basket basketFor(String owner, String basketId) {
        Basket b = basketId == null ? null : baskets.get(basketId);
        if (b != null && b.owner.equals(owner) && b.paymentEndTime == null) return b;
        for (Basket waiting : baskets.values()) {
            if (GUEST.equals(owner) || !waiting.owner.equals(owner)) continue;
            expire(waiting);
            if (waiting.paymentEndTime == null && waiting.paymentStartTime == null) return waiting;
        }
        b = new Basket();
        b.id = UUID.randomUUID().toString();
        b.owner = owner;
        b.createTime = Instant.now();
        baskets.put(b.id, b);
        return b;
    }

    public synchronized Basket basket(String basketId) {
        return basketId == null ? null : baskets.get(basketId);
    }

    /** Sets every order of the basket to paid; false when no such basket. */
    public synchronized boolean payBasket(String basketId) {
        Basket b = baskets.get(basketId);
        if (b == null) return false;
        Instant now = Instant.now();
        b.paymentEndTime = now;
        if (b.paymentStartTime == null) b.paymentStartTime = now;
        if (b.paymentNum == null) b.paymentNum = String.valueOf(nextId());
        for (Long id : b.orderIds) {
            Order o = order(id);
            if (o != null && !"C".equals(o.status) && !"P".equals(o.status)) {
                o.status = "P";
                o.updateTime = now;
                // a regional ticket for a date or a pass names no train (and a pass no date)
                List<String> trip = new ArrayList<>();
                if (o.train != null && !o.train.isEmpty()) trip.add("поезд " + o.train);
                if (o.departureDate != null) trip.add(o.departureDate.toString());
                addMessage(o.owner, "Заказ " + o.id + " оплачен", "Заказ " + o.id
                        + (trip.isEmpty() ? "" : " (" + String.join(", ", trip) + ")") + " оплачен: " + o.cost + " BYN");
            }
        }
        return true;
    }

    /** Past the payment deadline an unpaid basket closes and its waiting orders become "not paid". */
    public synchronized void expire(Basket b) {
        if (b == null || b.paymentEndTime != null || Instant.now().isBefore(b.deadline())) return;
        b.paymentEndTime = b.deadline();
        for (Long id : b.orderIds) {
            Order o = order(id);
            if (o != null && ("B".equals(o.status) || "I".equals(o.status))) o.status = "N";
        }
    }

    /** Cancels an unpaid basket: its orders become cancelled. */
    public synchronized void cancelBasket(Basket b) {
        Instant now = Instant.now();
        for (Long id : b.orderIds) {
            Order o = order(id);
            if (o != null && !"P".equals(o.status)) {
                o.status = "C";
                o.updateTime = now;
            }
        }
        b.paymentEndTime = now;
    }

    // ---- messages ----

    public synchronized Message addMessage(String owner, String title, String text) {
        Message m = new Message();
        m.id = nextId();
        m.owner = owner;
        m.title = title;
        m.text = text;
        m.time = Instant.now();
        messages.put(m.id, m);
        return m;
    }

    public synchronized Message message(long id) {
        return messages.get(id);
    }

    public synchronized List<Message> messages(String owner) {
        List<Message> list = new ArrayList<>();
        for (Message m : messages.values()) {
            if (m.owner.equals(owner)) list.add(m);
        }
        return list;
    }

    // ---- saved passengers and feedback ----

    public synchronized SavedPassenger savePassenger(String owner, Integer id, Map<String, Object> fields) {
        SavedPassenger p = new SavedPassenger();
        p.id = id != null ? id : (int) nextId();
        p.owner = owner;
        p.fields = fields;
        passengers.put(p.id, p);
        return p;
    }

    public synchronized SavedPassenger passenger(int id, String owner) {
        SavedPassenger p = passengers.get(id);
        return p != null && p.owner.equals(owner) ? p : null;
    }

    public synchronized List<SavedPassenger> passengers(String owner) {
        List<SavedPassenger> list = new ArrayList<>();
        for (SavedPassenger p : passengers.values()) {
            if (p.owner.equals(owner)) list.add(p);
        }
        return list;
    }

    public synchronized boolean removePassenger(int id) {
        return passengers.remove(id) != null;
    }

    public synchronized void addFeedback(Feedback f) {
        feedback.add(f);
    }

    public synchronized List<Feedback> feedback() {
        return new ArrayList<>(feedback);
    }

    // ---- transfer searches ----

    public synchronized MultiSearch multiSearch(String from, String to, String date, String lang) {
        String hash = Integer.toHexString((from + "|" + to + "|" + date).hashCode() & 0x7fffffff)
                + Long.toHexString(nextId());
        MultiSearch s = new MultiSearch();
        s.hash = hash;
        s.from = from;
        s.to = to;
        s.date = date;
        s.lang = lang;
        multiSearches.put(hash, s);
        return s;
    }

    public synchronized MultiSearch multiSearch(String hash) {
        return multiSearches.get(hash);
    }
}
