/*
 * Accepts sockets on the client's port and runs each player on its own thread, which registers the
 * requested name, refusing duplicates, then handles INICIAR, ENCERRAR and JOGADA. Pairing takes
 * the first free player in registration order, and ending or leaving sends ENCERRADA to the
 * opponent; shared state changes only inside synchronized server methods.
 */
package br.ufsc.inf.leobr.servidor;

import br.ufsc.inf.leobr.cliente.Conexao;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the game server: keeps the connected players under the names they gave, pairs two
 * of them for a match and passes each play to the opponent as it was sent.
 */
public class Servidor {

	protected final ServerSocket servidor;
	protected final Map<String, Jogador> jogadores = new LinkedHashMap<>();

	public Servidor() throws IOException {
		servidor = new ServerSocket(Conexao.PORTA);
	}

	public static void main(String[] args) throws IOException {
		Servidor servidor = new Servidor();
		System.out.println("Servidor aguardando jogadores na porta " + Conexao.PORTA);
		servidor.atender();
	}

	/** Accepts players until the socket is closed, each on its own thread. */
	public void atender() throws IOException {
		while (true) {
			Socket socket = servidor.accept();
			new Thread(() -> new Jogador(socket).executar()).start();
		}
	}

	protected synchronized boolean registrar(Jogador jogador) {
		return jogadores.putIfAbsent(jogador.nome, jogador) == null;
	}

	protected synchronized void remover(Jogador jogador) {
		encerrarPartida(jogador);
		jogadores.remove(jogador.nome, jogador);
	}

	protected synchronized void iniciarPartida(Jogador jogador) {
		encerrarPartida(jogador);
		for (Jogador outro : jogadores.values()) {
			if (outro != jogador && outro.adversario == null) {
				jogador.adversario = outro;
				outro.adversario = jogador;
				jogador.enviar("INICIAR", outro.nome, 1);
				outro.enviar("INICIAR", jogador.nome, 2);
				return;
			}
		}
		jogador.enviar("RECUSADO", "Nao ha outro jogador disponivel para a partida.");
	}

	protected synchronized void encerrarPartida(Jogador jogador) {
		if (jogador.adversario != null) {
			jogador.adversario.enviar("ENCERRADA");
			jogador.adversario.adversario = null;
			jogador.adversario = null;
		}
	}

	protected synchronized void repassarJogada(Jogador jogador, Object jogada) {
		if (jogador.adversario != null) {
			jogador.adversario.enviar("JOGADA", jogada);
		}
	}

	protected class Jogador {
		protected final Socket socket;
		protected ObjectOutputStream saida;
		protected String nome;
		protected Jogador adversario;

		protected Jogador(Socket socket) {
			this.socket = socket;
		}

		protected void executar() {
			try (Socket fechar = socket) {
				saida = new ObjectOutputStream(socket.getOutputStream());
				ObjectInputStream entrada = new ObjectInputStream(socket.getInputStream());
				Object[] pedido = (Object[]) entrada.readObject();
				nome = (String) pedido[1];
				if (!registrar(this)) {
					enviar("RECUSADO", "O nome " + nome + " ja esta em uso.");
					return;
				}
				enviar("CONECTADO");
				while (true) {
					Object[] mensagem = (Object[]) entrada.readObject();
					switch ((String) mensagem[0]) {
					case "INICIAR":
						iniciarPartida(this);
						break;
					case "ENCERRAR":
						encerrarPartida(this);
						break;
					case "JOGADA":
						repassarJogada(this, mensagem[1]);
						break;
					}
				}
			} catch (IOException | ClassNotFoundException e) {
				remover(this);
			}
		}

		protected synchronized void enviar(Object... mensagem) {
			try {
				saida.writeObject(mensagem);
				saida.reset();
				saida.flush();
			} catch (IOException e) {
				// the player's own thread notices the closed socket and removes it
			}
		}
	}
}
