/*
 * Connects the game window, the local Tabuleiro model and the InterfaceNetGamesServer wrapper. A
 * local action (move, spell or end of turn) is applied to tabuleiro first. Only when it returns an
 * empty notification is the resulting Jogada sent through ngServer. Incoming plays, new matches
 * and match endings update tabuleiro and then redraw the window. A player is identified to the
 * server as "name;class".
 */
import BellaNix.EstadoDofus;
import BellaNix.Feitico;
import BellaNix.Jogada;
import BellaNix.Tabuleiro;

public class InterfaceJogador {

	protected InterfaceNetGamesServer ngServer;
	protected InterfaceDofus gui;
	protected Tabuleiro tabuleiro;
	
	/**
	 * Leaves gui and tabuleiro unset, so only the constructor that takes the window sets up
	 * everything the other methods use.
	 */
	public InterfaceJogador() { 
		ngServer = new InterfaceNetGamesServer();
	}
	
	public InterfaceJogador(InterfaceDofus gui) {
		this.gui = gui; 
		ngServer = new InterfaceNetGamesServer();
		tabuleiro = new Tabuleiro();
		// Hands this instance to the server wrapper.
		ngServer.definirInterfaceJogador(this);
	}
	
	public String fazerMovimento(int linha, int coluna) {
		String notificacao = tabuleiro.fazerMovimento(linha, coluna);
		// An empty notification means the model accepted the move, so the play now stored in the
		// state is sent to the other side.
		if(notificacao == "") {
			ngServer.enviarJogada(tabuleiro.informarEstado().informarJogada());
		}
		return notificacao;
	}
	
	public String lancarMagia(Feitico feitico, int linha, int coluna) {
		String notificacao = tabuleiro.lancarFeitico(feitico, linha, coluna);
		if(notificacao == "") {
			ngServer.enviarJogada(tabuleiro.informarEstado().informarJogada());
		}
		return notificacao;
	}
	
	public String terminarTurno() {
		String notificacao = tabuleiro.terminarTurno();
		if(notificacao == "") {
			ngServer.enviarJogada(tabuleiro.informarEstado().informarJogada());
		}
		return notificacao;
	}
	
	public void conectar(String jogador, String classe) {
		// When already connected, the call only shows a message and asks for no address.
		if (!ngServer.informarConectado()) {
			String servidor = gui.obterEnderecoServidor();
			String notificacao = ngServer.conectar(servidor,
					jogador + ";" + classe);
			// The local player is a mage only when the class, trimmed, is exactly "Mago". Any
			// other value makes the player a non-mage.
			tabuleiro.novoJogadorLocal(jogador, classe.trim().equals("Mago"));
			gui.exibirMensagem(notificacao);
		} else {
			gui.exibirMensagem("Voce ja esta conectado");
		}
	}
	
	public void desconectar() {
		if (ngServer.informarConectado()) {
			ngServer.desconectar();
			gui.exibirMensagem("Voce foi desconectado");
		} else {
			gui.exibirMensagem("Voce ja esta desconectado");
		}
	}
	
	public boolean iniciarPartida() {
		boolean atualizarInterfaceGrafica = false;
		if (ngServer.informarConectado()) {
			// If a match was running, it is ended locally and on the server before a new one is
			// requested. The true result tells the window to redraw.
			atualizarInterfaceGrafica = tabuleiro.encerrarPartida();
			if(atualizarInterfaceGrafica) {
				ngServer.encerrarPartida();	
			}
			ngServer.iniciarPartida();
		} else {
			gui.exibirMensagem("Voce nao esta conectado");
		}
		return atualizarInterfaceGrafica;
	}
	
	public void receberJogada(Jogada jogada) {
		tabuleiro.receberJogada(jogada);
		gui.exibirEstado();
	}
	
	public void iniciarNovaPartida(String adversario, Integer ordem) {
		// For "Rex;Mago", classe is "Mago" and nome is "Rex". For "a;b;Mago", the name parts are
		// joined with no separator into "ab". With no ';', the whole string becomes classe and
		// nome is empty.
		String[] fragmentos = adversario.split(";");
		String classe = fragmentos[fragmentos.length - 1];
		String nome = "";
		for(int i=0; i< fragmentos.length-1; ++i) {
			nome += fragmentos[i];
		}
		tabuleiro.iniciarNovaPartida(nome, ordem, classe.trim().equals("Mago"));
		gui.exibirEstado();
		
	}
	
	public void encerrarPartida() {
		boolean encerrada = tabuleiro.encerrarPartida();
		// The window is always redrawn, but the ending message appears only when the model reports
		// that a match was actually ended.
		gui.exibirEstado();
		if(encerrada) {
			gui.exibirMensagem("Partida encerrada.");
		}
	}
	
	public EstadoDofus informarEstado() {
		return tabuleiro.informarEstado();
	}
	
}
