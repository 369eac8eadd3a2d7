package app.login

/** What the login web view's options button (DispatchingCollector case 3) acts for; declared for that case, the login job fills it in. */
abstract class LoginParams
