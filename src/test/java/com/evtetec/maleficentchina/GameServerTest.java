/*
 * Starts the stub GameServer for each test and checks that the gettime and CChttppost fields of
 * CustomUnityPlayerActivity forward the server's replies to Unity. For any path but systemTime the
 * stub echoes the query string, so the expected messages show the parameters as they were sent.
 * The last test stops the server first to check how each caller handles a server that cannot be
 * reached.
 */
package com.evtetec.maleficentchina;

import static com.evtetec.maleficentchina.CustomUnityPlayerActivity.CChttppost;
import static com.evtetec.maleficentchina.CustomUnityPlayerActivity.gettime;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import gameserver.GameServer;
import java.io.IOException;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class GameServerTest extends GameTest {
	HttpServer server;
	String base;

	@Before
	public void serve() throws IOException {
		// Port 0 takes any free port, so base is built from the port the server actually got.
		server = GameServer.start(0);
		base = "http://localhost:" + server.getAddress().getPort() + "/SleepCurse/";
		// This property names the systemTime address at the stub's port.
		System.setProperty("gameserver.time.url", base + "systemTime");
	}

	@After
	public void stop() {
		server.stop(0);
		// Clearing the property keeps a stale port out of later tests in the same JVM.
		System.clearProperty("gameserver.time.url");
	}

	@Test
	public void serverTimeReachesTheGame() throws Exception {
		long before = System.currentTimeMillis();
		gettime.getSystemTime();
		List<String> got = unity();
		assertEquals(1, got.size());
		// The regex keeps only the digits inside ReadTimeFromServer(...); any other message stays
		// unchanged, so parseLong throws and the test fails.
		long time = Long.parseLong(got.get(0).replaceAll("^SignServerRead\\.ReadTimeFromServer\\((\\d+)\\)$", "$1"));
		// The stub answers with System.currentTimeMillis() at request time, so the value must fall
		// between the two reads.
		assertTrue(time >= before && time <= System.currentTimeMillis());
	}

	@Test
	public void redeemSendsTheServersReply() throws Exception {
		CChttppost.sendPostRequest(base + "changeCode", "ABC123", "7", "2");
		// The echoed query keycode=ABC123&roleid=7&packageid=2 shows which parameter name each of
		// the three arguments is sent under.
		assertEquals(List.of("Code.Handler_POST_CHANGECODE(keycode=ABC123&roleid=7&packageid=2)"), unity());
	}

	@Test
	public void platformCheckSendsTheServersReply() throws Exception {
		CChttppost.issupport(base + "platformCheck", "android");
		assertEquals(List.of("Code.Handler_Platform_Check(platform=android)"), unity());
	}

	@Test
	public void aServerOutOfReachSendsNoTimeAndThrowsToTheRedeemCaller() throws Exception {
		server.stop(0);
		gettime.getSystemTime();
		// Without a server, the time request is expected to send nothing to Unity and to throw
		// nothing to this caller.
		assertEquals(List.of(), unity());
		assertThrows(IOException.class, () -> CChttppost.sendPostRequest(base + "changeCode", "ABC123", "7", "2"));
	}
}
