/*
 * Part of the stand-in for the app's servers (see StubServer): the endpoints of wallet, payments and invoices.
 */
package server;

import static server.Request.obj;

final class WalletApi {

	private WalletApi() {
	}

	static void routes(StubServer.Routes r) {
	}
}
