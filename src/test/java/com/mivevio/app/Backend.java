package com.mivevio.app;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Starts the backend stand-in (stubs/backend/Backend.java) in its own process, once per test JVM,
 * when nothing listens on 127.0.0.1:80 yet, and stops it when the JVM ends. It echoes the stand-in's
 * output and keeps what it prints, with the SMS codes, as a user would read them off the phone.
 */
public final class Backend {
	/** The account that stubs/backend/data.txt seeds. */
	public static final String PHONE = "13800000001";
	/**
	 * Plain password of the seeded account; login sends only its Md5Util.GetMD5Code digest.
	 */
	public static final String PASSWORD = "123456";

	/**
	 * find() is used, so the match may sit anywhere in a line: "x SMS to 13700000042: 5831" stores
	 * 5831 under 13700000042.
	 */
	private static final Pattern SMS = Pattern.compile("SMS to (\\d+): (\\d+)");
	/**
	 * Latest code per phone; a second SMS to the same phone overwrites the first. Concurrent
	 * because the reader thread writes while test threads read and remove.
	 */
	private static final Map<String, String> smsCodes = new ConcurrentHashMap<String, String>();
	/** What the stand-in has printed, line by line. */
	public static final java.util.Set<String> printed = ConcurrentHashMap.newKeySet();
	/**
	 * Stays null when an already-listening backend was found and nothing was launched.
	 */
	private static Process process;

	private Backend() {
	}

	/**
	 * synchronized so two callers cannot both see the port closed and each launch a process.
	 */
	public static synchronized void ensureRunning() throws Exception {
		if (listening()) {
			return;
		}
		// Uses the test JVM's own Java installation; passing a .java file runs it as a single-file
		// source program.
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		// Merging stderr into stdout lets the one reader thread see every line, so neither pipe is
		// left unread.
		process = new ProcessBuilder(java, "stubs/backend/Backend.java").redirectErrorStream(true).start();
		// Destroys the child when the test JVM exits, freeing the port for the next run.
		Runtime.getRuntime().addShutdownHook(new Thread(() -> process.destroy()));
		final InputStream output = process.getInputStream();
		// Drains the output for the child's whole life, because an unread pipe can fill and block
		// the child. The loop ends when readLine returns null at process exit.
		Thread reader = new Thread(() -> {
			try (BufferedReader lines = new BufferedReader(new InputStreamReader(output, StandardCharsets.UTF_8))) {
				for (String line; (line = lines.readLine()) != null;) {
					System.out.println("[backend] " + line);
					printed.add(line);
					Matcher m = SMS.matcher(line);
					if (m.find()) {
						smsCodes.put(m.group(1), m.group(2));
					}
				}
			} catch (Exception e) {
				// the stand-in has stopped
			}
		});
		// Daemon, so this thread never keeps the test JVM alive.
		reader.setDaemon(true);
		reader.start();
		// Polls every 100 ms, up to 300 times (at least 30 seconds), until the port accepts a
		// connection.
		for (int i = 0; i < 300 && !listening(); i++) {
			Thread.sleep(100);
		}
		if (!listening()) {
			throw new IllegalStateException("backend stand-in did not start");
		}
	}

	/** The last SMS code the stand-in sent to the phone. */
	public static String smsCode(String phone) throws Exception {
		// Waits up to 50 × 100 ms = 5 s for the reader thread to record a code. If none arrives,
		// remove returns null and the caller gets null.
		for (int i = 0; i < 50 && !smsCodes.containsKey(phone); i++) {
			Thread.sleep(100);
		}
		// remove rather than get, so a later call waits for a fresh code instead of reusing this
		// one.
		return smsCodes.remove(phone);
	}

	/** A GET answered as JSON, for setting up and checking state as another client of the backend. */
	public static JSONObject get(String url) throws Exception {
		// There is no status check. HttpURLConnection.getInputStream throws IOException on an HTTP
		// error status, so only successful replies reach the JSON parser.
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try (InputStream in = conn.getInputStream()) {
			return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
	}

	/** Logs the seeded account in and returns its token. */
	public static String login() throws Exception {
		// The path carries the phone and the MD5 digest of PASSWORD; the token is read from
		// result.token.
		return get("http://api.jobs.example/login/login/cellphone/" + PHONE + "/password/"
				+ com.mivevio.app.controller.util.Md5Util.GetMD5Code(PASSWORD)).getJSONObject("result").getString("token");
	}

	/** Registers a new account through the stand-in's own steps, gives it a name, and returns its token. */
	public static String newUser(String name, String sex) throws Exception {
		// "137" plus eight zero-padded random digits: nextInt returning 42 gives 13700000042, so
		// each call most likely registers an unused number.
		String phone = "137" + String.format("%08d", new java.util.Random().nextInt(100000000));
		get("http://api.jobs.example/sms/send/cellphone/" + phone);
		// Order matters. The send must precede smsCode's wait, and the code is exchanged here for
		// the rcode that the register call requires.
		String rcode = get("http://api.jobs.example/login/code/cellphone/" + phone + "/code/" + smsCode(phone))
				.getJSONObject("result").getString("rcode");
		// Every new account gets the same password digest; only the phone differs.
		String password = com.mivevio.app.controller.util.Md5Util.GetMD5Code("secret1");
		get("http://api.jobs.example/login/register/cellphone/" + phone + "/rcode/" + rcode + "/password/" + password);
		// The new account logs in before the name is set, because the userinfo call needs its
		// token. The name is URL-encoded since it may hold non-ASCII text.
		String token = get("http://api.jobs.example/login/login/cellphone/" + phone + "/password/" + password)
				.getJSONObject("result").getString("token");
		get("http://api.jobs.example/userinfo/info?token=" + token + "&sex=" + sex + "&birthday=1992-03-10&name="
				+ java.net.URLEncoder.encode(name, "UTF-8"));
		return token;
	}

	/** Saves a resume of the type for the account, as another client of the backend would. */
	public static int newResume(String token, String type, String content) throws Exception {
		// content is URL-encoded; the saved resume's id is read from result.id.
		return get("http://api.jobs.example/resume/create?token=" + token + "&resumetype=" + type + "&content="
				+ java.net.URLEncoder.encode(content, "UTF-8")).getJSONObject("result").getInt("id");
	}

	/**
	 * Opens and closes a TCP connection with a 200 ms timeout. Any failure, refused or timed out,
	 * reads as not listening.
	 */
	private static boolean listening() {
		try (Socket socket = new Socket()) {
			socket.connect(new InetSocketAddress("127.0.0.1", 80), 200);
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
