import BellaNix.Jogada;

import java.awt.EventQueue;
import java.io.IOException;

import br.ufsc.inf.leobr.cliente.Conexao;
import br.ufsc.inf.leobr.cliente.OuvinteConexao;

/**
 * Links InterfaceJogador to the game server through the network client. What the server tells
 * arrives on the client's thread and is handed to InterfaceJogador on the Swing event thread.
 */
public class InterfaceNetGamesServer implements OuvinteConexao {

	protected Conexao conexao = new Conexao(this);
	protected InterfaceJogador interfaceJogador;
	
	public void definirInterfaceJogador(InterfaceJogador interfaceJogador) {
		this.interfaceJogador = interfaceJogador;
	}
	
	/**
	 * Returns the text for the message line, also when the address is null (a cancelled dialog)
	 * or the server cannot be reached.
	 */
	public String conectar(String servidor, String nome) {
		if(servidor == null) {
			return "Conexao cancelada";
		}
		try {
			conexao.conectar(servidor, nome);
			return "Conectado ao servidor " + servidor;
		} catch (IOException e) {
			return "Falha ao conectar ao servidor " + servidor + ": " + e.getMessage();
		}
	}
	
	public boolean informarConectado() {
		return conexao.conectada();
	}
	
	public void desconectar() {
		conexao.desconectar();
	}
	
	public void iniciarPartida() {
		conexao.iniciarPartida();
	}
	
	public void encerrarPartida() {
		conexao.encerrarPartida();
	}
	
	public void enviarJogada(Jogada jogada) {
		conexao.enviarJogada(jogada);
	}
	
	public void partidaIniciada(String adversario, int ordem) {
		EventQueue.invokeLater(() -> interfaceJogador.iniciarNovaPartida(adversario, ordem));
	}
	
	public void jogadaRecebida(br.ufsc.inf.leobr.cliente.Jogada jogada) {
		EventQueue.invokeLater(() -> interfaceJogador.receberJogada((Jogada) jogada));
	}
	
	public void partidaEncerrada() {
		EventQueue.invokeLater(() -> interfaceJogador.encerrarPartida());
	}
	
	public void pedidoRecusado(String motivo) {
		EventQueue.invokeLater(() -> interfaceJogador.gui.exibirMensagem(motivo));
	}
}
