/*
 * Builds the main game window: a 10x10 board of labels, a row of ten spell slots, a "Jogo" menu
 * and an end-turn button. Each user action goes to InterfaceJogador, which returns a notification
 * string. An empty string means the action was accepted, and the window then redraws everything
 * from the EstadoDofus that exibirEstado fetches. A non-empty string is shown in the info label
 * and nothing is redrawn. The feiticos array and feiticoSelecionado are shared between the redraw
 * code and the mouse handlers. Together they decide whether a board click moves the player or
 * casts a spell.
 */
import BellaNix.EstadoDofus;
import BellaNix.Feitico;
import BellaNix.Personagem;
import BellaNix.Posicao;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class InterfaceDofus extends JFrame {
	private JPanel contentPane;
	/**
	 * Indexed [row][column], matching estado.informarPosicao(i, j) and the "row/column" name given
	 * to each label.
	 */
	private JLabel[][] tabuleiro;
	/**
	 * Slot i is named with the string form of i, so ClickFeitico can map a clicked label straight
	 * to feiticos[i].
	 */
	private JLabel[] magias;
	private final Action actionConectar = new ActionConectar();
	private final Action actionDesconectar = new ActionDesconectar();
	private final Action actionIniciarPartida = new ActionIniciarPartida();
	private MouseAdapter clickFazerMovimento = new ClickFazerMovimento();
	private MouseAdapter clickTerminarTurno = new ClickTerminarTurno();
	private MouseAdapter clickFeitico = new ClickFeitico();
	private CharacterForm characterForm;
	/**
	 * Field initialisers run before the constructor body, so this instance already exists when the
	 * constructor passes it to CharacterForm.
	 */
	private InterfaceJogador interfaceJogador = new InterfaceJogador(this);
	private JLabel infoLabel;
	/**
	 * Starts as ten nulls and is replaced by the local player's spells on each redraw. Clicking a
	 * slot before the first redraw therefore selects nothing.
	 */
	private Feitico[] feiticos;
	/**
	 * While this is non-null, the next board click casts this spell instead of moving.
	 */
	private Feitico feiticoSelecionado;
	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		// Builds and shows the frame on the Swing event dispatch thread.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					InterfaceDofus frame = new InterfaceDofus();
					frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Create the frame.
	 */
	public InterfaceDofus() {
		characterForm = new CharacterForm(interfaceJogador);
		tabuleiro = new JLabel[10][10];
		magias = new JLabel[10];
		feiticos = new Feitico[10];
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(0, 0, 1000, 880);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		contentPane.setLayout(null);
		
		infoLabel = new JLabel("");
		infoLabel.setBounds(91, 694, 809, 64);
		contentPane.add(infoLabel);
		
		JMenuBar menuBar = new JMenuBar();
		
		JMenu jmenu = new JMenu("Jogo");
		
		JMenuItem jmenuConnect = new JMenuItem("Conectar");
		jmenuConnect.setAction(actionConectar);
		
		JMenuItem jmenuBegin = new JMenuItem("Iniciar partida");
		jmenuBegin.setAction(actionIniciarPartida);
		
		JMenuItem jmenuDisconnect = new JMenuItem("Desconectar");
		jmenuDisconnect.setAction(actionDesconectar);
		
		jmenu.add(jmenuConnect);
		jmenu.add(jmenuDisconnect);
		jmenu.add(jmenuBegin);
		
		
		menuBar.add(jmenu);
		setJMenuBar(menuBar);
		
		JPanel boardPanel = new JPanel();
		boardPanel.setBounds(91, 78, 809, 518);
		contentPane.add(boardPanel);
		// Zero rows and ten columns means rows are added as needed. The 100 labels, added row by
		// row, fill ten rows, so label [i][j] appears at visual row i, column j.
		boardPanel.setLayout(new GridLayout(0, 10, 0, 0));
		
		JPanel spellsPanel = new JPanel();
		spellsPanel.setBounds(91, 626, 809, 44);
		contentPane.add(spellsPanel);
		// One row whose column count grows with the number of labels added, here ten equal-width
		// slots.
		spellsPanel.setLayout(new GridLayout(1, 0, 0, 0));
		
		for(int i=0; i<10; ++i) {
			for(int j=0; j<10; ++j) {
				tabuleiro[i][j] = new JLabel(new ImageIcon());
				// ClickFazerMovimento splits this "row/column" name back into board coordinates.
				// Changing the format breaks board clicks.
				tabuleiro[i][j].setName(i + "/" + j);
				tabuleiro[i][j].setBorder(BorderFactory.createLineBorder(Color.black));
				tabuleiro[i][j].addMouseListener(clickFazerMovimento);
				boardPanel.add(tabuleiro[i][j]);
			}
		}
		
		// An Integer loop variable is used so that toString yields the names "0" to "9".
		for(Integer i=0; i<10; ++i) {
			magias[i] = new JLabel(new ImageIcon());
			magias[i].setName(i.toString());
			magias[i].setBorder(BorderFactory.createLineBorder(Color.black));
			magias[i].addMouseListener(clickFeitico);
			spellsPanel.add(magias[i]);
		}
		
		JButton endTurnBtn = new JButton("Terminar turno");
		endTurnBtn.setBounds(732, 12, 168, 25);
		endTurnBtn.setName("Terminar turno");
		endTurnBtn.addMouseListener(clickTerminarTurno);
		contentPane.add(endTurnBtn);
	}
	
	public void exibirMensagem(String notificacao) {
		infoLabel.setText(notificacao);
	}
	
	public String obterNomeJogador() {
		// JOptionPane returns null when the dialog is cancelled.
		return JOptionPane.showInputDialog("Qual o seu nome?");
	}
	
	public String obterEnderecoServidor() {
		// The field is pre-filled with "localhost", and the dialog returns null on cancel.
		return JOptionPane.showInputDialog(null, "Insira o endereco do servidor", "localhost");
	}
	
	public void exibirEstado() {
		EstadoDofus estado = interfaceJogador.informarEstado();
		// exibirPosicoes may replace this message with a report of the last spell cast, so the
		// order matters.
		exibirMensagem(estado.informarMensagem());
		exibirPosicoes(estado);
		
	}
	
	public InterfaceJogador infoInterfaceJogador() {
		return interfaceJogador;
	}
	
	private void exibirPosicoes(EstadoDofus estado) {
		// The icons are reloaded from the classpath root on every redraw. Board icons are scaled
		// to 50x50 pixels and spell icons to 40x40. If an image is missing, getResource returns
		// null.
		ImageIcon mago = new ImageIcon(new ImageIcon(getClass().getClassLoader().getResource("Mago.png"))
				.getImage()
				.getScaledInstance(50, 50, java.awt.Image.SCALE_DEFAULT));
		ImageIcon guerreiro = new ImageIcon(new ImageIcon(getClass().getClassLoader().getResource("Guerreiro.png"))
				.getImage()
				.getScaledInstance(50, 50, java.awt.Image.SCALE_DEFAULT));
		ImageIcon obstaculo = new ImageIcon(new ImageIcon(getClass().getClassLoader().getResource("Obstaculo.png"))
				.getImage()
				.getScaledInstance(50, 50, java.awt.Image.SCALE_DEFAULT));
		ImageIcon magiaDano = new ImageIcon(new ImageIcon(getClass().getClassLoader().getResource("Magia1.png"))
				.getImage()
				.getScaledInstance(40, 40, java.awt.Image.SCALE_DEFAULT));
		ImageIcon magiaCura = new ImageIcon(new ImageIcon(getClass().getClassLoader().getResource("Magia2.png"))
				.getImage()
				.getScaledInstance(40, 40, java.awt.Image.SCALE_DEFAULT));
		ImageIcon magiaMovimento = new ImageIcon(new ImageIcon(getClass().getClassLoader().getResource("Magia3.png"))
				.getImage()
				.getScaledInstance(40, 40, java.awt.Image.SCALE_DEFAULT));
		// A blank icon clears a cell or slot that previously showed an image.
		ImageIcon vazio = new ImageIcon();
		
		for(int i=0; i<10; ++i) {
			for(int j=0; j<10; ++j) {
				Posicao posicao = estado.informarPosicao(i, j);
				// An empty cell shows either an obstacle or nothing. Its tooltip is cleared so
				// stats from a character that has left the cell do not linger.
				if(posicao.informarOcupante() == null) {
					if(posicao.informarObstaculo()) {
						tabuleiro[i][j].setIcon(obstaculo);
					} else {
						tabuleiro[i][j].setIcon(vazio);
					}
					tabuleiro[i][j].setToolTipText(null);
				} else {
					Personagem personagem = posicao.informarOcupante();
					// Any class other than exactly "Guerreiro" is drawn with the mage icon.
					if(personagem.informarClasse().equals("Guerreiro")) {
						tabuleiro[i][j].setIcon(guerreiro);	
					} else {
						tabuleiro[i][j].setIcon(mago);
					}
					
					// The tooltip shows the occupant's life, action and movement points, taken
					// from the current state at redraw time.
					String toolTipText = String.format("Pontos de vida: %d \n Pontos de a\u00c3\u00a7\u00c3\u00a3o: %d \n Pontos de monvimento: %d", personagem.informaPv(), personagem.informaPa(), personagem.informaPm());
					tabuleiro[i][j].createToolTip();
					tabuleiro[i][j].setToolTipText(toolTipText);
				}
			}
		}
		
        // Spell slots share indexes with this array, so it must hold at most ten entries to fit
        // magias.
        feiticos = estado.informarJogadorLocal().informarFeiticos();
		for(int i=0; i<feiticos.length; ++i) {
			if(feiticos[i] == null) {
				magias[i].setIcon(vazio);
			} else {
				String toolTipText = "";
				// The three type checks are independent. A spell whose type matches none of them
				// keeps an empty tooltip and whatever icon the slot already had.
				if(feiticos[i].informarTipo() == Feitico.Tipos.Dano.valor()) {
					toolTipText = String.format("Custo: %d \n Alcance: %d \n Inflinge: %d de dano", feiticos[i].informarCusto(), feiticos[i].informarAlcance(), feiticos[i].informarValor());
					magias[i].setIcon(magiaDano);
				} 
				if(feiticos[i].informarTipo() == Feitico.Tipos.Cura.valor()) {
					toolTipText = String.format("Custo: %d \n Alcance: %d \n Cura: %d de pontos de vida", feiticos[i].informarCusto(), feiticos[i].informarAlcance(), feiticos[i].informarValor());
					magias[i].setIcon(magiaCura);
				}
				if(feiticos[i].informarTipo() == Feitico.Tipos.Movimento.valor()) {
					toolTipText = String.format("Custo: %d \n Alcance: %d \n Recupera: %d de pontos de movimento", feiticos[i].informarCusto(), feiticos[i].informarAlcance(), feiticos[i].informarValor());
					magias[i].setIcon(magiaMovimento);
				}
				// Redrawing resets a filled slot's border to black, which also removes the blue
				// selection highlight.
				magias[i].setBorder(BorderFactory.createLineBorder(Color.black));
				magias[i].createToolTip();
				magias[i].setToolTipText(toolTipText);
			}
		}
		
		// The last play is reported only when a match is in progress and that play was a spell.
		// The report overwrites the state message shown earlier.
		if(estado.informarJogada() != null && estado.informarPartidaEmAndamento()) {
			if(estado.informarJogada().informarFeitico()) {
				if(estado.informarJogada().informarTipo() == Feitico.Tipos.Dano.valor()) {
					exibirMensagem(estado.informarJogada().informarNomeFeitico() + " usado, inflingindo " + estado.informarJogada().informarValor() + " de dano!");
				}
				
				if(estado.informarJogada().informarTipo() == Feitico.Tipos.Cura.valor()) {
					exibirMensagem(estado.informarJogada().informarNomeFeitico() + " usado, curando " + estado.informarJogada().informarValor() + " Pontos de vida!");
				}
				
				if(estado.informarJogada().informarTipo() == Feitico.Tipos.Movimento.valor()) {
					exibirMensagem(estado.informarJogada().informarNomeFeitico() + " usado, aumentando " + estado.informarJogada().informarValor() + " Pontos de movimento!");
				}
			}
		}
		
	}
	
	private class ActionConectar extends AbstractAction {
		private static final long serialVersionUID = 1L;
		public ActionConectar() {
			putValue(NAME, "Conectar");
		}
		public void actionPerformed(ActionEvent e) {
			// Only opens the character form. The actual connection starts when the form's create
			// button is pressed.
			characterForm.setVisible(true);
		}
	}
	
	private class ActionDesconectar extends AbstractAction {
		private static final long serialVersionUID = 1L;
		public ActionDesconectar() {
			putValue(NAME, "Desconectar");
		}
		public void actionPerformed(ActionEvent e) {
			interfaceJogador.desconectar();
		}
	}

	private class ActionIniciarPartida extends AbstractAction {
		private static final long serialVersionUID = 1L;
		public ActionIniciarPartida() {
			putValue(NAME, "Iniciar Partida");
		}
		public void actionPerformed(ActionEvent e) {
			// The window is redrawn only when iniciarPartida reports that a running match was
			// ended.
			boolean atualizarInterface = interfaceJogador.iniciarPartida();
			if (atualizarInterface) {
				exibirEstado();
			}
		}
	}
	
	private class ClickFazerMovimento extends MouseAdapter {
		public void mousePressed(MouseEvent me) {
			 // A label named "3/7" gives linha 3 and coluna 7.
			 String[] linhaColuna = me.getComponent().getName().split("/");
		     int linha = Integer.parseInt(linhaColuna[0]);
		     int coluna = Integer.parseInt(linhaColuna[1]);
		     String notificacao = "";
		     
		     // While a spell is selected, the next board click casts it at that cell. The
		     // selection and its blue border are cleared whether or not the cast succeeds.
		     // Otherwise the click is a move.
		     if(feiticoSelecionado != null) {
		    	 notificacao = infoInterfaceJogador().lancarMagia(feiticoSelecionado, linha, coluna);
		    	 feiticoSelecionado = null;
		    	 for(JLabel magia : magias) magia.setBorder(BorderFactory.createLineBorder(Color.black));
		     } else {
		    	 notificacao = infoInterfaceJogador().fazerMovimento(linha, coluna); 
		     }
		     
		     // An empty notification means the play was accepted and sent, so the whole window is
		     // redrawn. Otherwise only the rejection text is shown.
		     if(!notificacao.equals("")) {
		    	 exibirMensagem(notificacao);
		     } else {
					exibirEstado();
			 }
		}
	}
	
	private class ClickTerminarTurno extends MouseAdapter {
		public void mousePressed(MouseEvent me) {
		     // Uses the same empty-string convention as board clicks: empty means the turn ended
		     // and the window is redrawn.
		     String notificacao = infoInterfaceJogador().terminarTurno();
		     if(!notificacao.equals("")) {
		    	 exibirMensagem(notificacao);
		     } else {
					exibirEstado();
			 }
		}
	}
	
	private class ClickFeitico extends MouseAdapter {
		public void mousePressed(MouseEvent me) {
		     int magia = Integer.parseInt(me.getComponent().getName());
		     // Clicking an empty slot sets the selection to null, which cancels any earlier choice
		     // without changing the message.
		     feiticoSelecionado = feiticos[magia];
		     if(feiticoSelecionado != null) {
		    	 exibirMensagem("Feiti\u00c3\u00a7o " + feiticoSelecionado.informarNome() + " Selecionado.");
		    	((JComponent) me.getComponent()).setBorder(BorderFactory.createLineBorder(Color.blue));
		     }
		     
		     // Every other slot goes back to a black border, so at most one slot is shown in blue.
		     for(int i=0; i<magias.length; ++i) {
		    	 if(i != magia) {
		    		 magias[i].setBorder(BorderFactory.createLineBorder(Color.black));
		    	 }
		     }
		}
	}

}
