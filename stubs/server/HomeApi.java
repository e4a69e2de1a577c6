/*
 * Part of the stand-in for the app's servers (see StubServer): the endpoints of home page, classrooms, vouchers and search.
 */
package server;

import static server.Request.obj;

final class HomeApi {

	private HomeApi() {
	}

	static void routes(StubServer.Routes r) {
	}
}
