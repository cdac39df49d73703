package com.dorlaria.Provisioning;

import java.util.ArrayList;

/**
 * The stored server config: its servers in file order.
 */
public class ServerConfig {

    public ArrayList<ServerDetails> servers = new ArrayList<>();
}
