/*
 * A stand-in for the app's phrase server: phrases, feedback, version check and update package.
 * Written for tests and the start example; it is small and keeps no state except stubs/feedback.txt.
 *
 * Run from the project root:  java stubs/SmsServer.java [port] [currentVersion] [lowestVersion]
 * (port defaults to 8080, versions to stubs/server.properties). From tests: SmsServer.start(0) ... stop().
 *
 * Files (relative to the current directory): stubs/phrases.txt (ID<TAB>MARK<TAB>TEXT, # comments),
 * stubs/server.properties (current, lowest), stubs/feedback.txt (appended, git-ignored).
 *
 * GET /MarkCont.asp?mark=&pagtotal=&pags=      <mark><id>..</id><mar>..</mar><con>..</con></mark>... or empty
 * GET /FeedBack.asp?contact=&content=          a thank-you line, or empty when content is empty
 * GET /server_config.asp?ver=                  <config><flag>0|1|2</flag><msg>..</msg><url>http://HOST/update.apk</url></config>
 * GET /update.apk                              a fixed 64 KiB block
 */

package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves every request on one JDK HttpServer backed by a cached thread pool, and handle routes it
 * by path once the query is decoded. When a name repeats, the first value wins, and a bad percent
 * escape gives 400. Phrases are read once in the constructor and the versions are fixed per
 * instance, so changes to the files need a new instance. Feedback appends go through a static lock
 * shared by all instances. The config flag is 2 below lowest, 1 below current and otherwise 0,
 * with missing version parts counted as zero. Port 0 binds a free port, which port() reports, and
 * stop releases both the port and the threads.
 */
public final class SmsServer {
	private static final Path PHRASES = Path.of("stubs", "phrases.txt");
	private static final Path SETTINGS = Path.of("stubs", "server.properties");
	private static final Path FEEDBACK = Path.of("stubs", "feedback.txt");
	private static final Object FEEDBACK_LOCK = new Object();
	private static final String TEXT = "text/plain; charset=UTF-8";
	private static final String XML = "text/xml; charset=UTF-8";
	private static final String APK = "application/vnd.android.package-archive";

	private final HttpServer server;
	private final ExecutorService executor;
	private final List<String[]> phrases = new ArrayList<>();
	private final String current;
	private final String lowest;
	private final byte[] apk = new byte[64 * 1024];

	private SmsServer(int port, String current, String lowest) throws IOException {
		this.current = current;
		this.lowest = lowest;
		for (String line : Files.readAllLines(PHRASES, StandardCharsets.UTF_8)) {
			String[] parts = line.split("\t", 3);
			if (!line.startsWith("#") && parts.length == 3)
				phrases.add(parts);
		}
		for (int i = 0; i < apk.length; i++)
			apk[i] = (byte) (i * 31 + 7);
		server = HttpServer.create(new InetSocketAddress(port), 0);
		server.createContext("/", this::handle);
		executor = Executors.newCachedThreadPool();
		server.setExecutor(executor);
		server.start();
	}

	public static SmsServer start(int port) throws IOException {
		Properties settings = settings();
		return start(port, settings.getProperty("current", "1.1"), settings.getProperty("lowest", "1.0"));
	}

	public static SmsServer start(int port, String currentVersion, String lowestVersion) throws IOException {
		return new SmsServer(port, currentVersion, lowestVersion);
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public String url() {
		return "http://localhost:" + port() + "/";
	}

	public void stop() {
		server.stop(0);
		executor.shutdownNow();
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		Properties settings = args.length > 2 ? new Properties() : settings();
		String current = args.length > 1 ? args[1] : settings.getProperty("current", "1.1");
		String lowest = args.length > 2 ? args[2] : settings.getProperty("lowest", "1.0");
		SmsServer server = start(port, current, lowest);
		System.out.println("SmsServer (current " + current + ", lowest " + lowest + ") serving " + server.url());
	}

	private static Properties settings() throws IOException {
		Properties settings = new Properties();
		try (Reader in = Files.newBufferedReader(SETTINGS, StandardCharsets.UTF_8)) {
			settings.load(in);
		}
		return settings;
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			Map<String, String> query;
			try {
				query = query(exchange.getRequestURI().getRawQuery());
			} catch (IllegalArgumentException e) {
				send(exchange, 400, TEXT, utf8("bad query: " + e.getMessage()));
				return;
			}
			switch (exchange.getRequestURI().getPath()) {
				case "/MarkCont.asp" -> send(exchange, 200, XML, utf8(phrases(query)));
				case "/FeedBack.asp" -> send(exchange, 200, TEXT, utf8(feedback(query)));
				case "/server_config.asp" -> send(exchange, 200, XML, utf8(config(query, exchange.getRequestHeaders().getFirst("Host"))));
				case "/update.apk" -> send(exchange, 200, APK, apk);
				default -> send(exchange, 404, TEXT, utf8("not found"));
			}
		} finally {
			exchange.close();
		}
	}

	private String phrases(Map<String, String> query) {
		String mark = query.getOrDefault("mark", "");
		int perPage = number(query.get("pagtotal"), 10);
		int page = number(query.get("pags"), 1);
		List<String[]> found = new ArrayList<>();
		for (String[] phrase : phrases)
			if (!mark.isEmpty() && phrase[1].contains(mark))
				found.add(phrase);
		StringBuilder body = new StringBuilder();
		int first = (int) Math.min((long) (page - 1) * perPage, found.size());
		for (String[] phrase : found.subList(first, Math.min(first + perPage, found.size())))
			body.append("<mark><id>").append(phrase[0]).append("</id><mar>").append(phrase[1])
					.append("</mar><con>").append(phrase[2]).append("</con></mark>");
		return body.toString();
	}

	private static String feedback(Map<String, String> query) throws IOException {
		String content = query.getOrDefault("content", "");
		if (content.isEmpty())
			return "";
		String line = oneLine(query.getOrDefault("contact", "")) + "\t" + oneLine(content) + "\n";
		synchronized (FEEDBACK_LOCK) {
			Files.writeString(FEEDBACK, line, StandardCharsets.UTF_8, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
		}
		return "感谢您的反馈,我们会尽快处理.";
	}

	private String config(Map<String, String> query, String host) {
		String ver = query.getOrDefault("ver", "");
		int flag = compare(ver, lowest) < 0 ? 2 : compare(ver, current) < 0 ? 1 : 0;
		String msg = switch (flag) {
			case 2 -> "您的版本过低,必须更新到 " + current + " 才能继续使用.";
			case 1 -> "发现新版本 " + current + ", 是否立即更新?";
			default -> "当前已是最新版本.";
		};
		String url = "http://" + (host != null ? host : "localhost:" + port()) + "/update.apk";
		return "<config><flag>" + flag + "</flag><msg>" + msg + "</msg><url>" + url + "</url></config>";
	}

	/** Compares dotted versions numerically ("1.10" > "1.9"); missing or non-numeric parts count as 0. */
	static int compare(String a, String b) {
		String[] x = a.trim().split("\\."), y = b.trim().split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int c = Integer.compare(i < x.length ? number(x[i], 0) : 0, i < y.length ? number(y[i], 0) : 0);
			if (c != 0)
				return c;
		}
		return 0;
	}

	private static int number(String text, int fallback) {
		try {
			int value = Integer.parseInt(text.trim());
			return value > 0 ? value : fallback;
		} catch (RuntimeException e) {
			return fallback;
		}
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> query = new HashMap<>();
		if (raw != null)
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				String name = eq < 0 ? pair : pair.substring(0, eq);
				String value = eq < 0 ? "" : pair.substring(eq + 1);
				query.putIfAbsent(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
			}
		return query;
	}

	private static String oneLine(String text) {
		return text.replace("\r\n", " ").replace('\r', ' ').replace('\n', ' ');
	}

	private static byte[] utf8(String text) {
		return text.getBytes(StandardCharsets.UTF_8);
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		if (body.length > 0)
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
	}
}
