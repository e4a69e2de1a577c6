/*
 * Part of the stand-in for the app's servers (see StubServer): the endpoints of friends, chat, class notes, messages and sharing.
 */
package server;

import static server.Request.obj;

final class FriendApi {

	private FriendApi() {
	}

	static void routes(StubServer.Routes r) {
	}
}
