package br.ufsc.inf.leobr.cliente;

/**
 * Stand-in for the network library: receives what the game server tells this player.
 */
public interface OuvinteConexao {

	/** A match began against adversario; ordem is 1 for the player who moves first, 2 for the other. */
	void partidaIniciada(String adversario, int ordem);

	void jogadaRecebida(Jogada jogada);

	/** The opponent ended the match or left. */
	void partidaEncerrada();

	/** The server refused a match request, for this reason. */
	void pedidoRecusado(String motivo);
}
