package br.ufsc.inf.leobr.cliente;

import java.io.Serializable;

/**
 * Stand-in for the network library: a play that the game sends to its opponent through the server.
 */
public interface Jogada extends Serializable {
}
