/*
 * Part of the stand-in for the app's servers (see StubServer): the endpoints of study resources, exam papers, rewards and scanning.
 */
package server;

import static server.Request.obj;

final class StudyApi {

	private StudyApi() {
	}

	static void routes(StubServer.Routes r) {
	}
}
