/*
 * Part of the stand-in for the app's servers (see StubServer): the endpoints of teachers and booking.
 */
package server;

import static server.Request.obj;

final class TeacherApi {

	private TeacherApi() {
	}

	static void routes(StubServer.Routes r) {
	}
}
