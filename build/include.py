#!/usr/bin/env python3
"""Adds source files to the compiler's <includes> in pom.xml (sorted, once each).
usage: build/include.py src/main/java/a/B.java ... | build/include.py @list.txt
Paths may start with src/main/java/ or stubs/ or be relative to a source root."""
import os, re, sys

os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..'))
names = []
for a in sys.argv[1:]:
    names += open(a[1:]).read().split() if a.startswith('@') else [a]
pom = open('pom.xml').read()
start, end = pom.index('<includes>'), pom.index('</includes>')
have = re.findall(r'<include>([^<]+)</include>', pom[start:end])
for n in names:
    for root in ('src/main/java/', 'stubs/'):
        if n.startswith(root):
            n = n[len(root):]
    if n not in have:
        have.append(n)
have = ['**/R.java'] + sorted(h for h in have if h != '**/R.java')
body = '<includes>\n' + ''.join('            <include>%s</include>\n' % h for h in have) + '          '
open('pom.xml', 'w').write(pom[:start] + body + pom[end:])
print('%d includes' % len(have))
