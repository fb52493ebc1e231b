package app.net;

/**
 * Declares no fields or methods; requests go through the Retrofit service interfaces.
 */
public class ApiClient {}
