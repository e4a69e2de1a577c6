/*
 * Part of the stand-in for the app's servers (see StubServer): the endpoints of timetable, lessons, orders, ratings and live lessons.
 */
package server;

import static server.Request.obj;

final class LessonApi {

	private LessonApi() {
	}

	static void routes(StubServer.Routes r) {
	}
}
