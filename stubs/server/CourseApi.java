/*
 * Part of the stand-in for the app's servers (see StubServer): the endpoints of courses (face-to-face, ying-ke, after-school care).
 */
package server;

import static server.Request.obj;

final class CourseApi {

	private CourseApi() {
	}

	static void routes(StubServer.Routes r) {
	}
}
