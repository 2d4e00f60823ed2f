// A stand-in for the recharge API (http://api.recharge.example/apis/apireq.aspx), written from
// the app's calls: it keeps accounts in memory and answers the balance (cb), registration
// (sc <name>,<mobile>) and recharge (<code> <number> <amount>) messages on 127.0.0.1:80.
// Alone: java stubs/RechargeApi.java <user id> <password> <balance>
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RechargeApi {

	static final List<String> CODES = Arrays.asList("RC", "RA", "RR", "TD", "RD", "RV", "TU", "RU", "RB",
			"TB", "RI", "TI", "RM", "MM", "MS", "MT", "TK", "RK");

	private final Map<String, String> passwords = new HashMap<>();
	private final Map<String, Long> balances = new HashMap<>();
	private final SecureRandom random = new SecureRandom();
	private long transactions;
	private HttpServer server;

	public static void main(String[] args) throws IOException {
		start(args[0], args[1], Long.parseLong(args[2]));
		System.out.println("Recharge API stand-in on http://127.0.0.1:80/apis/apireq.aspx");
	}

	public static RechargeApi start(String uid, String pass, long balance) throws IOException {
		RechargeApi api = new RechargeApi();
		api.passwords.put(uid, pass);
		api.balances.put(uid, balance);
		api.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		api.server.createContext("/apis/apireq.aspx", exchange -> {
			Map<String, String> query = new HashMap<>();
			String raw = exchange.getRequestURI().getRawQuery();
			for (String pair : raw == null ? new String[0] : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
			byte[] body = api.answer(query.get("uid"), query.get("pass"), query.getOrDefault("msg", "")).getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		api.server.start();
		return api;
	}

	public void stop() {
		server.stop(0);
	}

	public synchronized long balance(String uid) {
		return balances.get(uid);
	}

	synchronized String answer(String uid, String pass, String msg) {
		if (uid == null || pass == null || !pass.equals(passwords.get(uid))) {
			return "Invalid user id or password";
		}
		msg = msg.trim();
		if (msg.equals("cb")) {
			return "Your balance is " + balances.get(uid);
		}
		if (msg.startsWith("sc ")) {
			String[] user = msg.substring(3).split(",", 2);
			if (user.length < 2 || user[0].isBlank() || user[1].isBlank()) {
				return "Failure (send a name and a mobile number)";
			}
			String mobile = user[1].trim();
			if (passwords.containsKey(mobile)) {
				return "Failure (mobile number " + mobile + " is already registered)";
			}
			String password = String.valueOf(1000 + random.nextInt(9000));
			passwords.put(mobile, password);
			balances.put(mobile, 0L);
			return "Registered " + user[0].trim() + ": user id " + mobile + " password " + password;
		}
		String[] parts = msg.split("\\s+");
		if (parts.length != 3 || !CODES.contains(parts[0])) {
			return "Failure (unknown request)";
		}
		long amount;
		try {
			amount = Long.parseLong(parts[2]);
		} catch (NumberFormatException e) {
			return "Failure (the amount must be a whole number)";
		}
		long balance = balances.get(uid);
		if (amount <= 0 || amount > balance) {
			return "Failure (amount " + parts[2] + " is not within the balance " + balance + ")";
		}
		balances.put(uid, balance - amount);
		return "Success transaction id " + (++transactions) + " for " + parts[1] + ", balance " + (balance - amount);
	}
}
