"""Stand-in for the house-ad slot-list server (https://storage.example): serves this folder over
HTTPS on 127.0.0.1:443 with the certificate that serve.sh makes. See README.md."""
import functools
import http.server
import os
import ssl

here = os.path.dirname(os.path.abspath(__file__))
handler = functools.partial(http.server.SimpleHTTPRequestHandler, directory=here)
server = http.server.ThreadingHTTPServer(("127.0.0.1", 443), handler)
context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
context.load_cert_chain(os.path.join(here, ".cert", "cert.pem"), os.path.join(here, ".cert", "key.pem"))
server.socket = context.wrap_socket(server.socket, server_side=True)
server.serve_forever()
