package net.valvonex.rabbit;

public final class R {
    private R() {}
}
