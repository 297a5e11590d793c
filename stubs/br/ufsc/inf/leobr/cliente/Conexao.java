/*
 * Opens a socket to the fixed port, sends a CONECTAR request with the name and treats any reply
 * but CONECTADO as failure. A daemon thread then reads Object-array messages and passes each known
 * command to the listener, while sends are synchronized and dropped when not connected.
 */
package br.ufsc.inf.leobr.cliente;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Stand-in for the network library: one player's connection to the game server stand-in
 * (br.ufsc.inf.leobr.servidor.Servidor). Messages are serialized Object arrays, a command first.
 */
public class Conexao {

	public static final int PORTA = 6110;

	protected OuvinteConexao ouvinte;
	protected Socket socket;
	protected ObjectOutputStream saida;

	public Conexao(OuvinteConexao ouvinte) {
		this.ouvinte = ouvinte;
	}

	/** Connects under the given name; throws when the server cannot be reached or refuses the name. */
	public void conectar(String servidor, String nome) throws IOException {
		Socket novo = new Socket();
		try {
			novo.connect(new InetSocketAddress(servidor, PORTA), 5000);
			ObjectOutputStream novaSaida = new ObjectOutputStream(novo.getOutputStream());
			novaSaida.writeObject(new Object[] {"CONECTAR", nome});
			novaSaida.flush();
			ObjectInputStream entrada = new ObjectInputStream(novo.getInputStream());
			Object[] resposta = (Object[]) entrada.readObject();
			if (!"CONECTADO".equals(resposta[0])) {
				throw new IOException((String) resposta[1]);
			}
			socket = novo;
			saida = novaSaida;
			Thread leitor = new Thread(() -> ler(novo, entrada), "Conexao " + nome);
			leitor.setDaemon(true);
			leitor.start();
		} catch (IOException | ClassNotFoundException e) {
			novo.close();
			throw new IOException(e.getMessage(), e);
		}
	}

	public boolean conectada() {
		return socket != null && !socket.isClosed();
	}

	public void desconectar() {
		if (socket != null) {
			fechar(socket);
		}
	}

	private static void fechar(Socket socket) {
		try {
			socket.close();
		} catch (IOException e) {
			// already closed
		}
	}

	public void iniciarPartida() {
		enviar("INICIAR");
	}

	public void encerrarPartida() {
		enviar("ENCERRAR");
	}

	public void enviarJogada(Jogada jogada) {
		enviar("JOGADA", jogada);
	}

	protected synchronized void enviar(Object... mensagem) {
		if (!conectada()) {
			return;
		}
		try {
			saida.writeObject(mensagem);
			saida.reset();
			saida.flush();
		} catch (IOException e) {
			desconectar();
		}
	}

	private void ler(Socket origem, ObjectInputStream entrada) {
		try {
			while (true) {
				Object[] mensagem = (Object[]) entrada.readObject();
				switch ((String) mensagem[0]) {
				case "INICIAR":
					ouvinte.partidaIniciada((String) mensagem[1], (Integer) mensagem[2]);
					break;
				case "JOGADA":
					ouvinte.jogadaRecebida((Jogada) mensagem[1]);
					break;
				case "ENCERRADA":
					ouvinte.partidaEncerrada();
					break;
				case "RECUSADO":
					ouvinte.pedidoRecusado((String) mensagem[1]);
					break;
				}
			}
		} catch (IOException | ClassNotFoundException e) {
			fechar(origem);
		}
	}
}
