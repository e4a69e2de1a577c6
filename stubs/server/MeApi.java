/*
 * Part of the stand-in for the app's servers (see StubServer): the endpoints of me and family (profile, children, addresses, degrees, points, sign-in, QR cards, feedback).
 */
package server;

import static server.Request.obj;

final class MeApi {

	private MeApi() {
	}

	static void routes(StubServer.Routes r) {
	}
}
