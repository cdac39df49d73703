package com.dorlaria.Provisioning;

/**
 * One server of the server config.
 */
public class ServerDetails {

    private final String name;

    public ServerDetails(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
