/*
 * Runs a two-player match on a 10x10 grid. fazerMovimento, lancarFeitico and terminarTurno check a
 * local action and return a message, which is empty on success. receberJogada applies an action
 * from the other player. Every action ends in atualizarEstado, which publishes a new EstadoDofus
 * over the same grid. novoJogadorLocal must run before iniciarNovaPartida, because esvaziar reads
 * the local character's class.
 */
package BellaNix;

public class Tabuleiro {
	
	protected boolean partidaEmAndamento;
	/**
	 * Set to true after a move or a spell and to false after an end of turn; atualizarEstado
	 * passes the turn only when it is false.
	 */
	protected boolean jogadaEmAndamento;
	protected Posicao[][] posicoes;
	protected Personagem jogadorRemoto;
	protected Personagem jogadorLocal;
	protected EstadoDofus estado;
	


	/**
	 * With ordem 1 the local player gets the first turn and corner (0,0). Any other value gives
	 * both to the opponent, and the local player starts at (9,9).
	 */
	public void iniciarNovaPartida(String adversario, int ordem, boolean magoAdversario){
		// Rebuilds the grid and the local character, so life, points and the death flag from an
		// earlier match are cleared.
		this.esvaziar(); 
		if(magoAdversario){
			jogadorRemoto = new Mago(adversario);
		}
		else{
			jogadorRemoto = new Guerreiro(adversario);
		}
		estado = new EstadoDofus(jogadorLocal, true);
		if(ordem == 1){
			jogadorLocal.definirSeuTurno(true);
			estado.definirMensagem("Vez de "+jogadorLocal.informarNome());
			posicoes[0][0].definirOcupante(jogadorLocal);
			posicoes[9][9].definirOcupante(jogadorRemoto);
		}
		else{
			jogadorRemoto.definirSeuTurno(true);
			estado.definirMensagem("Vez de "+jogadorRemoto.informarNome());
			posicoes[9][9].definirOcupante(jogadorLocal);
			posicoes[0][0].definirOcupante(jogadorRemoto);
		}
		estado.definirPosicoes(posicoes);
		partidaEmAndamento = true;
	}

	public EstadoDofus informarEstado(Jogada jogada){
		return estado;
	}
	

	/**
	 * When no action is in progress, which follows an end of turn, both turn flags flip and the
	 * turn passes; moves and spells keep it. After the match ends the message names the winner. If
	 * both characters are dead, the local-loss check runs last and its message is the one kept.
	 */
	public void atualizarEstado(Jogada jogada){
		EstadoDofus novoEstado = new EstadoDofus(jogada, jogadorLocal, partidaEmAndamento);
		String mensagem = "";
		if(partidaEmAndamento){
			if(!jogadaEmAndamento){
				this.jogadorLocal.inverterJogada();
				this.jogadorRemoto.inverterJogada();
			}
			if(jogadorLocal.seuTurno)
				mensagem = "Vez de "+this.jogadorLocal.informarNome();
			else
				mensagem = "Vez de "+this.jogadorRemoto.informarNome();
		}
		else{
			if(jogadorRemoto.informarMorto())
				mensagem = "Jogador "+jogadorLocal.informarNome()+" Ã© o vencedor!";
			if(jogadorLocal.informarMorto())
				mensagem = "Jogador "+jogadorRemoto.informarNome()+" Ã© o vencedor!";
		}
		novoEstado.definirPosicoes(posicoes);
		novoEstado.definirMensagem(mensagem);
		estado = novoEstado;
	}

	public Posicao obterPosicao(int linha, int coluna){
		return posicoes[linha][coluna];
	}

	/**
	 * Acts for whichever character holds the turn, so it serves both local moves and received
	 * ones. The cost is the Manhattan distance: from (0,0) to (2,3) costs 5, so with 6 pm the
	 * character lands and keeps 1. Obstacles and occupancy are not checked here; fazerMovimento
	 * checks them before it calls. If pm is short nothing moves, but the state is still rebuilt.
	 */
	public void efetuarMovimento(int linha, int coluna){
		boolean turnoLocal = jogadorLocal.informarSeuTurno();
		Personagem jogadorTurno = null;
		if(turnoLocal){
			jogadorTurno = jogadorLocal;
		}
		else{
			jogadorTurno = jogadorRemoto;
		}
	
		Posicao origem = this.informarPosicao(jogadorTurno);
		Posicao destino = posicoes[linha][coluna];
		int distancia = obterDistancia(origem, destino);
		
		if(jogadorTurno.informaPm() >= distancia){
			origem.definirOcupante(null);
			destino.definirOcupante(jogadorTurno);
			jogadorTurno.definirPm(jogadorTurno.informaPm()-distancia);
		}
		
		this.avaliarEncerramentoPartida();
		// Marking an action as in progress stops atualizarEstado from passing the turn.
		this.definirJogadaEmAndamento(true);
		Jogada jogada = new Jogada();
		jogada.definirComoMovimento();
		jogada.definirDestino(linha, coluna);
		this.atualizarEstado(jogada);
	}

	/**
	 * Resets the grid and the local character, then publishes a stopped state with no action and
	 * no message.
	 */
	public void encerrarPartidaLocalmente(){
		this.esvaziar(); 
		partidaEmAndamento = false;
		estado = new EstadoDofus(jogadorLocal, partidaEmAndamento);
		estado.definirPosicoes(posicoes);
	}
	/**
	 * Returns whether there was a running match to end.
	 */
	public boolean encerrarPartida(){
		if(partidaEmAndamento){
			this.encerrarPartidaLocalmente();
			return true;
		}
		return false;
	}
	
	/**
	 * Builds a new 10x10 grid with a fixed set of obstacles and leaves corners (0,0) and (9,9)
	 * free for the starting characters. The local character is replaced by a new one with the same
	 * class and name, which needs jogadorLocal to be non-null.
	 */
	public void esvaziar(){
		posicoes = new Posicao[10][10];
		for(int i = 0; i <= 9; i++){
			for(int j = 0; j <= 9; j++){
				posicoes[i][j] = new Posicao(i, j);
				if(i == 0 && (j == 3 || j == 4)) posicoes[i][j].definirObstaculo(true);
				if(i == 2 && j == 6) posicoes[i][j].definirObstaculo(true);
				if(i == 3 && j == 6) posicoes[i][j].definirObstaculo(true);
				if(i == 4 && j == 9) posicoes[i][j].definirObstaculo(true);
				if(i == 5 && j == 0) posicoes[i][j].definirObstaculo(true);
				if(i == 6 && (j == 9 || j == 7)) posicoes[i][j].definirObstaculo(true);
				if(i == 7 && (j == 5 || j == 3)) posicoes[i][j].definirObstaculo(true);
				if(i == 8 && j == 1) posicoes[i][j].definirObstaculo(true);
				if(i == 9 && (j == 3 || j == 1)) posicoes[i][j].definirObstaculo(true);
			}
		}
		if(this.jogadorLocal.informarClasse().equals("Mago"))
			this.jogadorLocal = new Mago(jogadorLocal.informarNome());
		else
			this.jogadorLocal = new Guerreiro(jogadorLocal.informarNome());
	}
	
	public Posicao alocarPosicao(Personagem personagem){
		return null;
	}

	/**
	 * Spells are looked up by name in jogadorRemoto's list, so the remote character's own spell
	 * values are used instead of those carried in the Jogada. A spell name that is not found is
	 * ignored. The three flags are checked separately, but the definirComo setters leave only one
	 * of them set.
	 */
	public void receberJogada(Jogada jogada){
		if(jogada.informarMovimento()){
			this.efetuarMovimento(jogada.destinoLinha, jogada.destinoColuna);
		}
		
		if(jogada.informarFeitico()){
			Feitico feitico = this.localizarFeitico(jogadorRemoto, jogada.informarNomeFeitico());
			if(feitico != null){
				this.efetuarLancamentoDeFeitico(feitico, jogada.informarLinhaDestino(), jogada.informarColunaDestino());
			}
		}
		if(jogada.informarTerminoTurno()){
			this.efetuarTerminoTurno();
		}
	}

	/**
	 * Scans the spells in order, skips empty slots, and returns the first spell whose name equals
	 * nome, or null.
	 */
	private Feitico localizarFeitico(Personagem personagem, String nome){
		Feitico[] feiticos = personagem.informarFeiticos();
		if(feiticos == null || nome == null)
			return null;
		for(Feitico feitico : feiticos){
			if(feitico != null && nome.equals(feitico.informarNome()))
				return feitico;
		}
		return null;
	}

	/**
	 * Restores pa and pm for the character whose turn is ending. It then clears the in-progress
	 * flag so that atualizarEstado passes the turn.
	 */
	public void efetuarTerminoTurno(){
		Personagem jogadorTurno = null;
		if(jogadorLocal.informarSeuTurno()){
			jogadorTurno = jogadorLocal;
		}
		else{
			jogadorTurno = jogadorRemoto;
		}
		jogadorTurno.resetarPmPa();
		Jogada jogada = new Jogada();
		jogada.definirComoTerminoTurno();
		this.definirJogadaEmAndamento(false);
		this.atualizarEstado(jogada);
	}
	
	/**
	 * Returns the local character whenever the remote flag is false.
	 */
	public Personagem selecionarPersonagemDaVez(){
		if(jogadorRemoto.seuTurno){
			return jogadorRemoto;
		}
		else{
			return jogadorLocal;
		}
	}

	/**
	 * Acts for whichever character holds the turn. The cast needs reach >= distance and pa >=
	 * cost. The effect then hits whoever occupies the target cell, including the caster at
	 * distance 0, and pa is spent even when the cell is empty. Damage stops life at 0 and marks
	 * the target dead. Healing caps at base life, so a warrior at 48 healed by 5 ends at 50. A
	 * movement spell adds pm. Obstacles are checked only in lancarFeitico.
	 */
	public void efetuarLancamentoDeFeitico(Feitico feitico, int linha, int coluna){
		boolean turnoLocal = jogadorLocal.informarSeuTurno();
		Personagem jogadorTurno = null;
		if(turnoLocal){
			jogadorTurno = jogadorLocal;
		}
		else{
			jogadorTurno = jogadorRemoto;
		}
	
		Posicao origem = this.informarPosicao(jogadorTurno);
		Posicao destino = posicoes[linha][coluna];
		int distancia = obterDistancia(origem, destino);
		if(feitico.informarAlcance() >= distancia && jogadorTurno.informaPa() >= feitico.informarCusto()){
			Personagem alvo = destino.informarOcupante();
			if(alvo != null){
				if(feitico.informarTipo() == Feitico.Tipos.Dano.valor()){
					alvo.definirPv(alvo.informaPv()-feitico.informarValor());
					if(alvo.informaPv() <= 0){
						alvo.definirPv(0);
						alvo.definirMorto(true);
					}
				}
				if(feitico.informarTipo() == Feitico.Tipos.Cura.valor()){
					alvo.definirPv(alvo.informaPv()+feitico.informarValor());
					if(alvo.informaPv() > alvo.informaPvMaximo())
						alvo.definirPv(alvo.informaPvMaximo());
				} 
				if(feitico.informarTipo() == Feitico.Tipos.Movimento.valor()){
					alvo.definirPm(alvo.informaPm()+feitico.informarValor());
				} 
			}
			jogadorTurno.definirPa(jogadorTurno.informaPa()-feitico.informarCusto());
		}
		
		// Runs before atualizarEstado, so a kill switches the message to the winner in the same
		// update.
		this.avaliarEncerramentoPartida();
		this.definirJogadaEmAndamento(true);
		Jogada jogada = new Jogada();
		jogada.definirComoFeitico();
		jogada.definirDestino(linha, coluna);
		jogada.definirAlcance(feitico.informarAlcance());
		jogada.definirCusto(feitico.informarCusto());
		jogada.definirValor(feitico.informarValor());
		jogada.definirTipo(feitico.informarTipo());
		jogada.definirNomeFeitico(feitico.informarNome());
		this.atualizarEstado(jogada);
		
	}
	
	/**
	 * Manhattan distance, the row gap plus the column gap: (9,9) to (7,5) is 2 + 4 = 6, because
	 * diagonal steps are not counted as shorter.
	 */
	public int obterDistancia(Posicao origem, Posicao destino){
		int distanciaX =  Math.abs(origem.informarLinha()-destino.informarLinha());
		int distanciaY = Math.abs(origem.informarColuna()-destino.informarColuna());
		return distanciaX+distanciaY;
	} 

	public int informarTimePorNome(String nome){
		return 0;
	}
	

	public String informarClassePorNome(String nome){
		return null;
	}

	/**
	 * Checks life at or below 0, so a value set below zero directly is also caught.
	 */
	public void avaliarEncerramentoPartida(){
		if(jogadorLocal.pv <= 0){
			jogadorLocal.definirMorto(true);
			definirPartidaEmAndamento(false);
		}
		if(jogadorRemoto.pv <= 0){
			jogadorRemoto.definirMorto(true);
			definirPartidaEmAndamento(false);
		}
	}

	
	public void definirPartidaEmAndamento(boolean partidaEmAndamento){
		this.partidaEmAndamento = partidaEmAndamento;
	}

	public void definirJogadaEmAndamento(boolean jogadaEmAndamento){
		this.jogadaEmAndamento = jogadaEmAndamento;
	}

	public Personagem informarJogadorLocal() {
		return jogadorLocal;
	}

	/**
	 * Compares by reference and returns the first cell holding this exact object, or null if the
	 * character is not on the grid.
	 */
	public Posicao informarPosicao(Personagem personagem) {
		for(int i = 0; i < posicoes.length; i++){
			for(int j = 0; j < posicoes[0].length; j++){
				if(posicoes[i][j].informarOcupante() == personagem){
					return posicoes[i][j];
				}
			}
		}
		return null;
	}

	public EstadoDofus informarEstado() {
		return estado;
	}


	public void novoJogadorLocal(String nome, boolean mago) {
		if(mago){
			jogadorLocal = new Mago(nome);
		}
		else{
			jogadorLocal = new Guerreiro(nome);
		}
	}
	
	/**
	 * Checks run in this order: running match, local turn, obstacle, pa, reach. The first failing
	 * check's message is returned and nothing changes; an empty string means the spell was cast.
	 * An occupied target is allowed here, because spells act on the occupant.
	 */
	public String lancarFeitico(Feitico feitico, int linha, int coluna) {
		String notificacao = "";
		if(partidaEmAndamento){
			if(jogadorLocal.informarSeuTurno()){
				Posicao destino = obterPosicao(linha, coluna);
				Posicao origem = this.informarPosicao(jogadorLocal);
				if(destino.informarObstaculo()){
					notificacao = "HÃ¡ um obstaculo na posiÃ§Ã£o.";
				}
				else if(feitico.informarCusto() > jogadorLocal.informaPa()){
					notificacao = "Pontos de aÃ§Ã£o insuficiente.";
				}
				else if(obterDistancia(origem, destino) > feitico.informarAlcance()){
					notificacao = "PosiÃ§Ã£o fora do alcance do feitiÃ§o."; 
				}
				else{
					this.efetuarLancamentoDeFeitico(feitico, linha, coluna);
				}
			}
			else{
				notificacao = "NÃ£o Ã© o seu turno.";
			}	
		}
		else{
			notificacao = "NÃ£o hÃ¡ partida em andamento.";
		}
		
		return notificacao;
	}


	/**
	 * Uses the same order as lancarFeitico but refuses occupied cells and compares the distance
	 * with pm. From (0,0) with 6 pm, (3,3) costs 6 and passes, while (3,4) costs 7 and is refused.
	 */
	public String fazerMovimento(int linha, int coluna) {
		String notificacao = "";
		if(partidaEmAndamento){
			if(jogadorLocal.informarSeuTurno()){
				Posicao destino = obterPosicao(linha, coluna);
				Posicao origem = this.informarPosicao(jogadorLocal);
				if(destino.informarObstaculo()){
					notificacao = "HÃ¡ um obstaculo na posiÃ§Ã£o.";
				}
				else if(destino.informarOcupante() != null){
					notificacao = "PosiÃ§Ã£o jÃ¡ estÃ¡ ocupada."; 
				}
				else if(obterDistancia(origem, destino) > jogadorLocal.informaPm()){
					notificacao = "Pontos de movimento insuficiente.";
				}
				else{
					this.efetuarMovimento(linha, coluna);
				}
				
			}
			else{
				notificacao = "NÃ£o Ã© o seu turno.";
			}
		}
		else{
			notificacao = "NÃ£o hÃ¡ partida em andamento.";
		}
		return notificacao;
	}


	/**
	 * Only the local player's turn can be ended here; the other player's end of turn arrives
	 * through receberJogada.
	 */
	public String terminarTurno() {
		String notificacao = "";
		if(partidaEmAndamento){
			if(jogadorLocal.informarSeuTurno()){
				this.efetuarTerminoTurno();
			}
			else{
				notificacao = "NÃ£o Ã© o seu turno.";
			}
		}
		else{
			notificacao = "NÃ£o hÃ¡ partida em andamento.";
		}
		return notificacao;
		
	}
	 
}
