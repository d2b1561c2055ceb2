/*
 * Checks httpgo against a local server on a free port, expecting the body back intact with its
 * non-ASCII text, while the query string does not affect the /ver.txt context match.
 */
package com.fenvibex.webplayer;

import static org.junit.Assert.assertEquals;

import com.fenvibex.lib.player.gui.video.Etc;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

public class EtcTest {
	@Test
	public void httpgoReturnsTheBody() throws Exception {
		HttpServer server = IntroTest.updateHost(0, "v=1.1&m=새 기능");
		server.start();
		try {
			assertEquals("v=1.1&m=새 기능", new Etc().httpgo("http://127.0.0.1:" + server.getAddress().getPort() + "/ver.txt?123"));
		} finally {
			server.stop(0);
		}
	}
}
