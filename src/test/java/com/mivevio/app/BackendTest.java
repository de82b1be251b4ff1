package com.mivevio.app;

import org.junit.After;
import org.junit.BeforeClass;

/** A test of jobs that talk to the backend stand-in: it is started once, and answers on their way land in their own test. */
public abstract class BackendTest {

	@BeforeClass
	public static void backend() throws Exception {
		Backend.ensureRunning();
	}

	@After
	public void drain() throws Exception {
		Ui.settle();
	}
}
