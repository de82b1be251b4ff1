package com.mivevio.app;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Starts the backend stand-in (stubs/backend/Backend.java) in its own process, once per test JVM,
 * when nothing listens on 127.0.0.1:80 yet, and stops it when the JVM ends.
 */
public final class Backend {
	private static Process process;

	private Backend() {
	}

	public static synchronized void ensureRunning() throws Exception {
		if (listening()) {
			return;
		}
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		process = new ProcessBuilder(java, "stubs/backend/Backend.java").inheritIO().start();
		Runtime.getRuntime().addShutdownHook(new Thread(() -> process.destroy()));
		for (int i = 0; i < 200 && !listening(); i++) {
			Thread.sleep(100);
		}
		if (!listening()) {
			throw new IllegalStateException("backend stand-in did not start");
		}
	}

	private static boolean listening() {
		try (Socket socket = new Socket()) {
			socket.connect(new InetSocketAddress("127.0.0.1", 80), 200);
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
